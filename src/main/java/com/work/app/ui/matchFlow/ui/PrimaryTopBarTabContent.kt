/*
 * Picks the top bar for the header tab shown by an animated content switch: the info bar, the
 * broadcast bar or the timeline bar. All inputs are fixed at construction, and invoke is called
 * for each content state with its HeaderTabConfig. The video and timeline bars need a non-null
 * teamId and otherwise draw nothing. Both are painted with containerColor, which Color reads as
 * its packed ULong value.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.work.api.ext.getBetRadarId
import com.work.app.model.TeamsLogoUI
import com.work.app.report.event.TeamLogoDownloadErrorEvent
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.ui.matchFlow.composables.ToolbarScrollState
import com.work.app.ui.matchFlow.other.HeaderTabConfig
import com.work.app.ui.matchFlow.viewStates.MatchViewState

/**
 * Renders the collapsing toolbar tab area for [com.work.app.ui.matchFlow.other.HeaderTabConfig].
 */
internal class PrimaryTopBarTabContent(
    private val matchViewState: MatchViewState,
    private val viewModel: MatchViewModel,
    private val toolbarScrollState: ToolbarScrollState,
    private val teamId: Int?,
    private val containerColor: ULong,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        currentTab: HeaderTabConfig,
    ) {
        when (currentTab) {
            is HeaderTabConfig.Info -> {
                // The remember key keeps one error callback per view model, so InfoTopBar gets a
                // stable lambda across recompositions.
                InfoTopBar(
                    matchViewState.headerTabInfoViewState,
                    toolbarScrollState,
                    onTeamLogoError = remember(viewModel) {
                        { team: TeamsLogoUI.Team, error: Throwable ->
                            viewModel.currentBaseMatch?.let { match ->
                                val event = TeamLogoDownloadErrorEvent(
                                    team,
                                    match,
                                    viewModel.screen,
                                    error
                                )
                                // Logging happens only when currentBaseMatch is non-null. With no
                                // match, the logo error is dropped.
                                viewModel.appReport.logEvent(event)
                            }
                        }
                    },
                )
            }

            is HeaderTabConfig.Video -> if (teamId != null) {
                // This branch draws nothing when teamId is null.
                BroadcastTopBar(
                    matchRepository = viewModel.matchRepository,
                    headerTabConfig = currentTab,
                    matchVideo = viewModel.matchVideo,
                    modifier = Modifier.background(color = Color(containerColor), shape = RectangleShape),
                )
            }

            is HeaderTabConfig.Timeline -> {
                // This is null when there is no current match or the match yields no bet radar id,
                // and in either case no timeline bar is drawn.
                val betRadarId = viewModel.currentBaseMatch?.getBetRadarId()
                if (teamId != null && betRadarId != null) {
                    // The teamId is passed on unchanged as the soccerFeature argument.
                    TimelineTopBar(
                        soccerFeature = teamId,
                        matchId = betRadarId,
                        modifier = Modifier.background(
                            color = Color(containerColor),
                            shape = RectangleShape,
                        ),
                    )
                }
            }
        }
    }
}
