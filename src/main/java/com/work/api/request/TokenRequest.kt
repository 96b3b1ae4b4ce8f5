/*
 * Gson request body sending a token and login together with bundle id, FCM token and device
 * details such as OS version, app version, phone model, manufacturer and install id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String except languageId, an Int, so all device details must be known
 * before construction; each Kotlin name maps to the snake_case key in its annotation.
 */
class TokenRequest(
    @SerializedName("token") private val token: String,
    @SerializedName("login") private val login: String,
    @SerializedName("bundle_id") private val bundleId: String,
    @SerializedName("fcm_token") private val fcmToken: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("os_version") private val osVersion: String,
    @SerializedName("lang_id") private val languageId: Int,
    @SerializedName("app_version") private val appVersion: String,
    @SerializedName("phone_model") private val phoneModel: String,
    @SerializedName("operation_system") private val operationSystem: String,
    @SerializedName("android_install_id") private val androidInstallId: String,
    @SerializedName("phone_manufacturer") private val phoneManufacturer: String
)
