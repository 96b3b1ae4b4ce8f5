/*
 * Holds the same data, type, platform and language as RecoveryByPhoneIntent1Request, plus a
 * captcha code and token, serialized by Gson.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * captchaCode and captchaToken are written under the keys capcha_code and capcha_token.
 */
class RecoveryByPhoneIntent2Request (
        @SerializedName("data") private val data: String,
        @SerializedName("type") private val type: String,
        @SerializedName("platforma") private val platform: String,
        @SerializedName("lang_id") private val languageId: Int,
        @SerializedName("capcha_code") private val captchaCode: String,
        @SerializedName("capcha_token") private val captchaToken: String
)
