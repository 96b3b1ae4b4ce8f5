/*
 * Gson body for a free-form review. It carries text, optional contact fields, section, bundle,
 * device and app-version strings, and a list of ratings that each become a nested object.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

/**
 * The osName field is sent under the platform key. Name, login, email and phone may be null, but
 * body and every id field are required.
 */
class CustomReviewRequest(
    @SerializedName("body")
    private val body: String,
    @SerializedName("name")
    private val name: String?,
    @SerializedName("login")
    private val login: String?,
    @SerializedName("email")
    private val email: String?,
    @SerializedName("phone")
    private val phone: String?,
    @SerializedName("platform")
    private val osName: String,
    @SerializedName("section")
    private val section: String,
    @SerializedName("ratings")
    private val ratings: List<Rating>,
    @SerializedName("bundle_id")
    private val bundleId: String,
    @SerializedName("device_id")
    private val deviceId: String,
    @SerializedName("app_v")
    private val appVersion: String
) {

    /**
     * Each rating is written as a key and value pair, with value an Int sent as a JSON number.
     */
    class Rating(
        @SerializedName("key")
        private val key: String,
        @SerializedName("value")
        private val value: Int
    )

}
