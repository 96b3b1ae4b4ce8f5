/*
 * Password change for an existing session: Gson sends oldPassword as passwr and newPassword as
 * new_passw, and every field is non-null.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class ChangePasswordRequest(
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int,
    @SerializedName("passwr") private val oldPassword: String,
    @SerializedName("new_passw") private val newPassword: String
)
