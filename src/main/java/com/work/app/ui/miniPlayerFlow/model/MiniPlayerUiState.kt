package com.work.app.ui.miniPlayerFlow.model

import com.work.app.report.event.MatchEventAnalyticsBundle
import com.work.videosapi.model.MatchVideoInfo

/**
 * The state of the mini player UI.
 *
 * @property timestamp The time the watched duration of the video is measured from.
 */
data class MiniPlayerUiState(
    val matchId: Long,
    val timestamp: Long,
    val matchVideoInfo: MatchVideoInfo.Success,
    val analyticsBundle: MatchEventAnalyticsBundle,
)
