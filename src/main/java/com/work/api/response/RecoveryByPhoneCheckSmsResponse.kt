/*
 * Result of checking an SMS code: a numeric status, the "sms_code" value as isRight, and a
 * message.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class RecoveryByPhoneCheckSmsResponse {
    @SerializedName("status")
    val status: Int? = null

    @SerializedName("sms_code")
    val isRight: String? = null

    @SerializedName("message")
    val message: String? = null
}
