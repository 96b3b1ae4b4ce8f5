/*
 * Holds the same three optional identifiers under the login, email and phone keys; each defaults
 * to null when not passed.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

class CheckWhitelistRequest(
    @SerializedName("login")
    private val login: String? = null,
    @SerializedName("email")
    private val email: String? = null,
    @SerializedName("phone")
    private val phone: String? = null
)
