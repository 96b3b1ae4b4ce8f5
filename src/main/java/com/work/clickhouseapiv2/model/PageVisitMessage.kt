/*
 * Gson payload for a page visit by a user, where the page is described by a nested object with a
 * single type key.
 */
package com.work.clickhouseapiv2.model

import com.google.gson.annotations.SerializedName

class PageVisitMessage(
    @SerializedName("userId") private val login: String,
    @SerializedName("deviceId") private val deviceId: String?,
    @SerializedName("timestamp") private val timestampMs: Long,
    @SerializedName("geo") private val countryCode: String,
    @SerializedName("pageParameters") private val pageParameters: PageParameters
) {
    class PageParameters(
        @SerializedName("type") private val type: String
    )
}
