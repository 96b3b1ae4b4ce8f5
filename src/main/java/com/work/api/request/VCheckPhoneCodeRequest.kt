/*
 * Gson request body sending a code and phone with session, platform and language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null, so a code and phone must both be present at construction.
 */
class VCheckPhoneCodeRequest(
    @SerializedName("code")
    private val code: String,
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("session")
    private val session: String,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("lang_id")
    private val languageId: Int
) {
}
