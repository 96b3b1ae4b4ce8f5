/*
 * Gson model of a channel object whose fields all arrive as nullable strings, including is_active
 * and sorting, and stay null when their key is absent. The JSON key sorting fills the field order.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class ChannelResponse {
    @SerializedName("description")
    private val description: String? = null

    @SerializedName("image_url")
    private val imageUrl: String? = null

    @SerializedName("is_active")
    private val isActive: String? = null

    @SerializedName("link")
    private val link: String? = null

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("sorting")
    private val order: String? = null

    @SerializedName("type")
    private val type: String? = null
}
