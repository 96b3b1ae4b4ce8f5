/*
 * Carries optional login, email and phone values for Gson; each defaults to null, so a caller can
 * pass any subset by name.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

class AddToWhitelistRequest(
    @SerializedName("login")
    private val login: String? = null,
    @SerializedName("email")
    private val email: String? = null,
    @SerializedName("phone")
    private val phone: String? = null
)
