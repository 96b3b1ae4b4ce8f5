/*
 * Reports native video playback for a match under the name match_native_video_playback. It uses
 * the same parameter keys as the close event, time included.
 */
package com.work.app.report.event

import com.work.videosapi.model.MatchVideoProvider
import java.io.Serializable

class NMatchVideoPlaybackEvent(
    private val time: Long,
    private val bundle: MatchEventAnalyticsBundle,
    private val provider : MatchVideoProvider,
    private val type: String,
) : BaseEvent() {

    override val name: String = "match_native_video_playback"

    override val eventParameters: Map<String, Serializable> get() {
        // A HashMap is returned but exposed as a read-only Map, and it is rebuilt on every getter
        // call.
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
