/*
 * Holds a phone number and SMS code with platform and language, serialized by Gson under
 * @SerializedName keys for an SMS check.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class RecoveryByPhoneCheckSmsRequest (
        @SerializedName("phone") private val phone: String,
        @SerializedName("smscode") private val smsCode: String,
        @SerializedName("platforma") private val platform: String,
        @SerializedName("lang_id") private val languageId: Int
)
