/*
 * Holds a code, a step number, a phone and a message id, plus platform and language, serialized by
 * Gson under @SerializedName keys.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class RecoveryCheckCodeRequest (
        @SerializedName("code") private val code: String,
        @SerializedName("step") private val step: Int,
        @SerializedName("phone") private val phone: String,
        @SerializedName("platforma") private val platform: String,
        @SerializedName("message_id") private val messageId: String,
        @SerializedName("lang_id") private val languageId: Int
)
