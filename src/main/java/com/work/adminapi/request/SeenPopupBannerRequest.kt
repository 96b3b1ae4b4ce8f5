/*
 * Gson body that reports install, bundle, language and authorization details, where login may be
 * null.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode and toString cover all six fields. isNewUser and
 * isAuthorized are strings, so they are sent as JSON strings, not booleans.
 */
data class SeenPopupBannerRequest(
    @SerializedName("login")
    private val login: String?,
    @SerializedName("bundle_id")
    private val bundleId: String,
    @SerializedName("install_id")
    private val installId: String,
    @SerializedName("is_new")
    private val isNewUser: String,
    @SerializedName("lang_id")
    private val languageId: Int,
    @SerializedName("is_auth")
    private val isAuthorized: String
)
