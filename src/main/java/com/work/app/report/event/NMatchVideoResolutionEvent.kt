package com.work.app.report.event

import java.io.Serializable

/**
 * The native match video changed its resolution, by the user or by the player; resolution is
 * the height or "auto".
 */
class NMatchVideoResolutionEvent(
    private val msTimeBroadcast: Long,
    private val type: Type,
    private val sportId: Int,
    private val videoId: Long,
    private val providerId: Int,
    private val providerName: String,
    private val matchName: String,
    private val resolution: String,
) : BaseEvent() {

    override val name: String = "match_native_video_resolution"

    override val eventParameters: Map<String, Serializable>
        get() = hashMapOf(
            "time" to msTimeBroadcast,
            "type" to type.name.lowercase(),
            "sport_id" to sportId,
            "match_id" to videoId,
            "provider" to providerId.toString(),
            "provider_name" to providerName,
            "match_name" to matchName,
            "resolution" to resolution,
        )

    enum class Type { BY_USER, BY_SYSTEM }
}
