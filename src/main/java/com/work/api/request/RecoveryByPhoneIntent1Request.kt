/*
 * Holds a data string and its type, plus platform and language, serialized by Gson;
 * RecoveryByPhoneIntent2Request sends the same fields plus captcha values.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class RecoveryByPhoneIntent1Request (
        @SerializedName("data") private val data: String,
        @SerializedName("type") private val type: String,
        @SerializedName("platforma") private val platform: String,
        @SerializedName("lang_id") private val languageId: Int
)
