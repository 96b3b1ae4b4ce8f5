/*
 * Links a match id and a sport id to the "status" value, exposed as matchType.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class MatchTypeResponse {
    @SerializedName("id")
    val matchId: String? = null

    @SerializedName("sport_id")
    val sportId: String? = null

    @SerializedName("status")
    val matchType: String? = null
}
