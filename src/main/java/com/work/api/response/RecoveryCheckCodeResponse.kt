/*
 * Holds the "success" value and a token from a code check, both as strings.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class RecoveryCheckCodeResponse {
    @SerializedName("success")
    val success: String? = null

    @SerializedName("token")
    val token: String? = null
}
