/*
 * Gson body that describes a logged-in install. It carries login, balance, OS and app details,
 * language and currency ids, optional contact data and a list of push tokens, each token a nested
 * type-and-token object.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

/**
 * balance is sent as a string, not a number. phoneLast4, email and phone are nullable, and with
 * Gson's default settings a null one is left out of the JSON.
 */
class StoreRequest(
    @SerializedName("login")
    private val login: String,
    @SerializedName("os")
    private val osName: String,
    @SerializedName("balance")
    private val balance: String,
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
    private val languageId: Int,
    @SerializedName("currency_id")
    private val currencyId: Int,
    @SerializedName("phone_last4")
    private val phoneLast4: String?,
    @SerializedName("push_tokens")
    private val pushTokens: List<PushToken>,
    @SerializedName("email")
    private val email: String?,
    @SerializedName("phone")
    private val phone: String?,
) {

    /**
     * One entry of push_tokens; an empty list is sent as an empty array.
     */
    class PushToken(
        @SerializedName("type")
        private val type: String,
        @SerializedName("token")
        private val token: String
    )
}
