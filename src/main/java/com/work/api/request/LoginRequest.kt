/*
 * Login request: Gson sends password as passw and credential as login, together with platforma and
 * lang_id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class LoginRequest(
    @SerializedName("passw") private val password: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("login") private val credential: String,
    @SerializedName("lang_id") private val languageId: Int
)
