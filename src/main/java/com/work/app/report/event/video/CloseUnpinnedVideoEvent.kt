/*
 * Reports a match video mini player close as the match_video_mini_player_close event. It merges
 * the sport and match fields of a MatchEventAnalyticsBundle with the video provider, the UI format
 * and an elapsed time.
 */
package com.work.app.report.event.video

import com.work.app.report.event.BaseEvent
import com.work.app.report.event.MatchEventAnalyticsBundle
import com.work.videosapi.model.MatchVideoProvider
import com.work.videosapi.model.MatchVideoUIFormat
import java.io.Serializable

/**
 * A data class, so two events with equal bundle, provider, format and elapsed time compare equal.
 */
internal data class CloseUnpinnedVideoEvent(
    val bundle: MatchEventAnalyticsBundle,
    val provider: MatchVideoProvider,
    val uiFormat: MatchVideoUIFormat,
    val elapsedTimeMs: Long,
) : BaseEvent() {

    override val name: String
        get() = eventName

    /**
     * The provider is sent as its id string, the format through analyticsType, and the elapsed
     * time unchanged under time.
     */
    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        Keys.TIME to elapsedTimeMs,
        Keys.TYPE to uiFormat.analyticsType,
        Keys.PROVIDER to provider.id.toString(),
        Keys.SPORT_ID to bundle.sportId,
        Keys.SPORT_NAME to bundle.sportName,
        Keys.MATCH_ID to bundle.matchId,
        Keys.MATCH_NAME to bundle.matchName,
    )

    private companion object {

        private const val eventName = "match_video_mini_player_close"

        object Keys {
            const val TIME = "time"
            const val TYPE = "type"
            const val PROVIDER = "provider"
            const val SPORT_ID = "sport_id"
            const val SPORT_NAME = "sport_name"
            const val MATCH_ID = "match_id"
            const val MATCH_NAME = "match_name"
        }
    }
}
