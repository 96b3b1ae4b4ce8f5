/*
 * Gson body that sends a live Boolean, with the platform under the key platform rather than
 * platforma.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class BetRadarIdsRequest(
    @SerializedName("live") private val isLive: Boolean,
    @SerializedName("platform") private val platform: String,
)
