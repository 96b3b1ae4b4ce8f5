/*
 * Gson request body sending a code and email with session, platform and language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null, unlike SetEmailRequest, whose email and code are nullable.
 */
class VCheckEmailCodeRequest(
    @SerializedName("code")
    private val code: String,
    @SerializedName("email")
    private val email: String,
    @SerializedName("session")
    private val session: String,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("lang_id")
    private val languageId: Int
)
