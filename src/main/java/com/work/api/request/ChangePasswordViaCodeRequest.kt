/*
 * Sets a new password with a code; Gson sends phone as telnum and newPassword as new_password, and
 * every one of the seven fields is non-null.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class ChangePasswordViaCodeRequest(
    @SerializedName("code") private val code: String,
    @SerializedName("telnum") private val phone: String,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("message_id") private val messageId: String,
    @SerializedName("lang_id") private val languageId: Int,
    @SerializedName("new_password") private val newPassword: String
)
