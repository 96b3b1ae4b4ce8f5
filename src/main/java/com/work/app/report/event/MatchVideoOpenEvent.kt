/*
 * Reports opening a match video under the name match_video_open. It sends the four bundle fields,
 * the provider id as text and a type string, but no time value.
 */
package com.work.app.report.event

import com.work.videosapi.model.MatchVideoProvider
import java.io.Serializable

class MatchVideoOpenEvent(
    private val type: String,
    private val provider: MatchVideoProvider,
    private val bundle: MatchEventAnalyticsBundle,
) : BaseEvent() {
    override val name: String = "match_video_open"

    override val eventParameters: Map<String, Serializable> get() {
        // A new read-only map is built on each access of the getter.
        return mapOf(
            "sport_id" to bundle.sportId,
            "sport_name" to bundle.sportName,
            "match_name" to bundle.matchName,
            "match_id" to bundle.matchId,
            "provider" to provider.id.toString(),
            "type" to type,
        )
    }
}
