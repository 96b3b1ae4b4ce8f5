/*
 * Gson body for a typed review with the sender's contact fields.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

/**
 * Only body may be null; name, type, login, email and phone are required non-null strings.
 */
class ReviewRequest(
    @SerializedName("body")
    private val body: String?,
    @SerializedName("name")
    private val name: String,
    @SerializedName("type")
    private val type: String,
    @SerializedName("login")
    private val login: String,
    @SerializedName("email")
    private val email: String,
    @SerializedName("phone")
    private val phone: String
)
