/*
 * Gson request body carrying platform, language id and betRadarId.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * Keys here are camelCase, platform and langId, not the platforma and lang_id used elsewhere;
 * betRadarId is a Long.
 */
class TimelineRequest(
    @SerializedName("platform")
    private val platform: String,
    @SerializedName("langId")
    private val languageId: Int,
    @SerializedName("betRadarId")
    private val betRadarId: Long
)
