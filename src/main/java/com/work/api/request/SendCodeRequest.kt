/*
 * Gson request body pairing me and phone with the token fields, message id, platform, publicKey
 * and language id under their annotated keys.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * The key set matches RecoveryContinueViaCaptchaRequest plus message_id. Every token field,
 * messageId and publicKey is String?, so only me, phone, platform and languageId are required.
 */
class SendCodeRequest(
    @SerializedName("me")
    private val me: String,
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("g_hash_token")
    private val gToken: String?,
    @SerializedName("h_app_id")
    private val hAppId: String?,
    @SerializedName("h_hash_token")
    private val hToken: String?,
    @SerializedName("ya_hash_token")
    private val yToken: String?,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("message_id")
    private val messageId: String?,
    @SerializedName("pk")
    private val publicKey: String?,
    @SerializedName("lang_id")
    private val languageId: Int
) {
}
