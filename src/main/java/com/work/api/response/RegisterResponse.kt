/*
 * Reads the "user_ssid" key into session, kept as a string.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class RegisterResponse {
    @SerializedName("user_ssid")
    val session: String? = null
}
