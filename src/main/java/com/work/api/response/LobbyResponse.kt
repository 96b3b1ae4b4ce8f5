/*
 * Carries a single URL from the "url" key; it is null when the key is missing.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class LobbyResponse {
    @SerializedName("url")
    val url: String? = null
}
