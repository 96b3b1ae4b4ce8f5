/*
 * Gson body that carries a login with device, OS, install and app-version details and a numeric
 * language id.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

/**
 * osName is sent under os while platform has its own key, so the two are separate values.
 * languageId is an Int, so it is sent as a JSON number under lang_id.
 */
class LogoutRequest(
    @SerializedName("login")
    private val login: String,
    @SerializedName("os")
    private val osName: String,
    @SerializedName("bundle_id")
    private val bundleId: String,
    @SerializedName("platform")
    private val platform: String,
    @SerializedName("os_version")
    private val osVersion: String,
    @SerializedName("install_id")
    private val installId: String,
    @SerializedName("app_v")
    private val appVersion: String,
    @SerializedName("device_uuid")
    private val deviceUUID: String,
    @SerializedName("device_name")
    private val deviceName: String,
    @SerializedName("lang_id")
    private val languageId: Int
)
