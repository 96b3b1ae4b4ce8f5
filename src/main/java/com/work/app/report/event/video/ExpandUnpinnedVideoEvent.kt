/*
 * Reports a mini player expand as the match_video_mini_player_expand event. Its parameters match
 * the close event: the elapsed time, the format type, the provider id, and the sport and match
 * fields of the bundle.
 */
package com.work.app.report.event.video

import com.work.app.report.event.BaseEvent
import com.work.app.report.event.MatchEventAnalyticsBundle
import com.work.videosapi.model.MatchVideoProvider
import com.work.videosapi.model.MatchVideoUIFormat
import java.io.Serializable

/**
 * The four constructor values fully define the event and its data class equality.
 */
internal data class ExpandUnpinnedVideoEvent(
    val bundle: MatchEventAnalyticsBundle,
    val provider: MatchVideoProvider,
    val uiFormat: MatchVideoUIFormat,
    val elapsedTimeMs: Long,
) : BaseEvent() {

    override val name: String
        get() = eventName

    /**
     * The provider id is converted to a string, and analyticsType maps WebFrame and WebUrl both to
     * web, so the two cannot be told apart here.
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

        private const val eventName = "match_video_mini_player_expand"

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
