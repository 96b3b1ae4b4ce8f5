/*
 * Gson body for an app auth token; a null page is left out of the JSON under Gson's default
 * settings.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class AppAuthTokenRequest(
    @SerializedName("page") private val page: String?,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
)
