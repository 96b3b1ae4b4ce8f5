/*
 * Gson request body pairing me and phone with the token fields, platform, publicKey and language
 * id, each under its annotated key.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * The four token fields and publicKey are String?, so a caller may pass null for any of them; me,
 * phone and platform must be non-null.
 */
class RecoveryContinueViaCaptchaRequest(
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
    @SerializedName("pk")
    private val publicKey: String?,
    @SerializedName("lang_id")
    private val languageId: Int
) {
}
