/*
 * Request body for changing the account email: the new address and both codes are nullable, while
 * session, platforma and lang_id must be given.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class ChangeEmailRequest(
    @SerializedName("email_new") private val email: String?,
    @SerializedName("code_old") private val oldCode: String?,
    @SerializedName("code_new") private val newCode: String?,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int
)
