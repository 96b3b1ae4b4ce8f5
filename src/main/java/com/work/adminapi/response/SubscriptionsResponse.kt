/*
 * Gson model of a data list of subscriptions, each pairing a match_id with a type string; absent
 * keys leave null.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class SubscriptionsResponse {

    @SerializedName("data")
     var data: MutableList<Subscription>? = null

    class Subscription {

        @SerializedName("match_id")
         var matchId: String? = null

        @SerializedName("type")
         var type: String? = null

    }
}
