/*
 * Reports closing a match video under the name match_video_close. The getter flattens the four
 * bundle fields, the provider id as text, the time value and a type string into one map.
 */
package com.work.app.report.event

import com.work.videosapi.model.MatchVideoProvider
import java.io.Serializable

class MatchVideoCloseEvent(
    private val time: Long,
    private val bundle: MatchEventAnalyticsBundle,
    private val provider : MatchVideoProvider,
    private val type: String,
) : BaseEvent() {

    override val name: String = "match_video_close"

    override val eventParameters: Map<String, Serializable> get() {
        // The map is rebuilt on every read of the getter. The provider id goes through toString,
        // so it is always sent as a String.
        return hashMapOf(
            "sport_id" to bundle.sportId,
            "sport_name" to bundle.sportName,
            "match_id" to bundle.matchId,
            "match_name" to bundle.matchName,
            "provider" to provider.id.toString(),
            "time" to time,
            "type" to type,
        )
    }
}
