/*
 * Gson body with a login, a phone and a platform string, with platform sent under the platforma
 * key.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

class SendPushRequest(
    @SerializedName("login")
    private val login: String,
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("platforma")
    private val platform: String
)
