/*
 * Gson body that pairs a required login with a bundle identifier, sent as login and bundle_id.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

class ForceRefreshTokenRequest(
    @SerializedName("login")
    private val login: String,
    @SerializedName("bundle_id")
    private val bundleId: String
)
