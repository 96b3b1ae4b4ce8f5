/*
 * Holds a step number, a password-change token and the new password, plus platform and language,
 * serialized by Gson.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class RecoveryChangePasswordRequest (
        @SerializedName("step") private val step: Int,
        @SerializedName("pass_change_token") private val token: String,
        @SerializedName("new_password") private val password: String,
        @SerializedName("platforma") private val platform: String,
        @SerializedName("lang_id") private val languageId: Int
)
