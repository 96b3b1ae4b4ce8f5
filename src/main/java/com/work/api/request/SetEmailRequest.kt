/*
 * Gson request body carrying an email and code with a session, platform and language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * email goes out under email_new; both email and code are nullable, so either may be passed as
 * null.
 */
class SetEmailRequest(
    @SerializedName("email_new")
    private val email: String?,
    @SerializedName("code")
    private val code: String?,
    @SerializedName("session")
    private val session: String,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("lang_id")
    private val languageId: Int
) {
}
