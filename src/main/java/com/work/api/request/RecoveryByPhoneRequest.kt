/*
 * Holds a phone, an SMS code and a new password with its repeat, serialized by Gson under the
 * @SerializedName keys.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * password is sent under the key pass and repeatPassword under passre.
 */
class RecoveryByPhoneRequest (
        @SerializedName("phone") private val phone: String,
        @SerializedName("smscode") private val smsCode: String,
        @SerializedName("pass") private val password: String,
        @SerializedName("platforma") private val platform: String,
        @SerializedName("lang_id") private val languageId: Int,
        @SerializedName("passre") private val repeatPassword: String
)
