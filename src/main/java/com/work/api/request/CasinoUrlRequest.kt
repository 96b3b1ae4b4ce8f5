/*
 * Gson body that requests a casino URL; a null deep link id, deep link type or dev branch is left
 * out under Gson's default settings.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * isDev is sent as an Int under the key dev.
 */
class CasinoUrlRequest(
    @SerializedName("deep_link_id") private val id: String?,
    @SerializedName("deep_link_type") private val type: String?,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("dev") private val isDev: Int,
    @SerializedName("dev_branch") private val devBranch: String?,
)
