/*
 * Gson request body sending an email with session, platform and language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * email is sent under email, not email_new as in SetEmailRequest.
 */
class VSendEmailCodeRequest(
    @SerializedName("email")
    private val email: String,
    @SerializedName("session")
    private val session: String,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("lang_id")
    private val languageId: Int
)
