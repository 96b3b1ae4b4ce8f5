/*
 * Turns a failure of the native match video into the parameters of "match_native_video_failure".
 * No value can be null, so the map is typed Map<String, Serializable>. It is built as a HashMap,
 * which keeps no key order.
 */
package com.work.app.report.event

import java.io.Serializable

/**
 * The native match video failed; type tells an HTTP failure from any other.
 */
class NMatchVideoFailureEvent(
    private val type: Type,
    private val timeInMillis: Long,
    private val sportId: Int,
    private val sportName: String,
    private val matchId: Long,
    private val matchName: String,
    private val description: String,
    private val providerId: Int,
) : BaseEvent() {

    override val name: String = "match_native_video_failure"

    /**
     * providerId is sent as a string, while sport_id and match_id stay numbers. "time" carries
     * timeInMillis as the caller gave it.
     */
    override val eventParameters: Map<String, Serializable>
        get() = hashMapOf(
            "type" to type.name.lowercase(),
            "time" to timeInMillis,
            "sport_id" to sportId,
            "sport_name" to sportName,
            "match_id" to matchId,
            "match_name" to matchName,
            "description" to description,
            "provider" to providerId.toString(),
        )

    /**
     * Sent in lower case, as "http" or "other".
     */
    enum class Type { HTTP, OTHER }
}
