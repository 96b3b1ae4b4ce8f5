/*
 * Carries only the "success" value after a password change, as a string.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class RecoveryChangePasswordResponse {
    @SerializedName("success")
    val success: String? = null
}
