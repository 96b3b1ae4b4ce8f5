/*
 * Requests an event-center URL for one match by type, matchId, platforma and lang_id; no session
 * is sent.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class EventCenterUFCUrlRequest(
    @SerializedName("type") private val type: String,
    @SerializedName("match_id") private val matchId: Long,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int
)
