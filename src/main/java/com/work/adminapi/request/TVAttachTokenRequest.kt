/*
 * Request body that Gson serializes to JSON with the keys token, session and bundle.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

class TVAttachTokenRequest(
    @SerializedName("token") private val token: String,
    @SerializedName("session") private val session: String,
    @SerializedName("bundle") private val bundleId: String
)
