/*
 * Body for AuthRetrofit.authenticate; Gson writes the private fields as login, session and
 * platform.
 */
package com.work.adminapicore.impl

import com.google.gson.annotations.SerializedName

class AuthRequest(
    @SerializedName("login") private val login: String,
    @SerializedName("session") private val session: String,
    @SerializedName("platform") private val platform: String,
)
