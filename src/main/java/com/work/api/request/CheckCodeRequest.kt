/*
 * Checks a code for a phone number and messageId; unlike ChangePasswordViaCodeRequest, the phone
 * goes out under the key phone, not telnum.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class CheckCodeRequest(
    @SerializedName("code") private val code: String,
    @SerializedName("phone") private val phone: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("message_id") private val messageId: String,
    @SerializedName("lang_id") private val languageId: Int
)
