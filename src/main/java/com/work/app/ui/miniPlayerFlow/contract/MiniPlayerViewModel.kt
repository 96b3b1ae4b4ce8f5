/*
 * Turns the mini player's expand and close actions into analytics events and changes to the shared
 * MiniPlayerBridgeImpl state. Each action reads the current state and does nothing when it is
 * null. Otherwise it logs the time watched since the state's timestamp, then clears the state or
 * hands the video off. A false value from authorizedFlow also closes the player.
 */
package com.work.app.ui.miniPlayerFlow.contract

import com.work.app.AppSession
import com.work.app.model.MatchScreenBundle
import com.work.app.model.navCmd.MatchNavCmd
import com.work.app.report.AppReport
import com.work.app.report.event.video.CloseUnpinnedVideoEvent
import com.work.app.report.event.video.ExpandUnpinnedVideoEvent
import com.work.app.repository.UserRepository
import com.work.app.storage.impl.MatchCacheImpl
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerUiState
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The MiniPlayerViewModel manages the mini video player: it reports and handles
 * closing the mini player and expanding it to the match screen.
 */
class MiniPlayerViewModel(
    userRepository: UserRepository,
    val appReport: AppReport,
    val matchCache: MatchCacheImpl,
) : BaseComposeViewModel(), MiniPlayerContract {

    val uiState: StateFlow<MiniPlayerUiState?> = MiniPlayerBridgeImpl.uiState

    init {
        // Each false value closes the player, which is harmless when no state is active, because
        // closePlayer returns early on null.
        userRepository.authorizedFlow
            .onEach { userRemoved ->
                if (!userRemoved) {
                    closePlayer()
                }
            }
            .launchIn(this)
    }


    override fun expandPlayer() {
        val activeState = MiniPlayerBridgeImpl.uiState.value ?: return

        val videoInfo = activeState.matchVideoInfo

        // For example, a timestamp of 10_000 and a current time of 25_000 give 15_000 ms watched.
        val watchedDurationMs: Long = System.currentTimeMillis() - activeState.timestamp
        appReport.logEvent(
            ExpandUnpinnedVideoEvent(
                activeState.analyticsBundle,
                videoInfo.provider,
                videoInfo.uiFormat,
                watchedDurationMs,
            )
        )

        // In this branch the state is not cleared, and opening the match is left to whoever
        // collects openMatchEventFlow. The emit suspends inside the coroutine until that delivery
        // happens.
        if (MiniPlayerBridgeImpl.wannaOpenMatch) {
            launch {
                // The collector of openMatchEventFlow opens the match
                MiniPlayerBridgeImpl.openMatchEvents.emit(activeState.matchVideoInfo)
            }
        } else {
            // Navigate to the match detail with the existing video info
            val cachedMatch: MatchScreenBundle = matchCache.getBundle(activeState.matchId)

            // activeState, videoInfo and cachedMatch are already captured, so clearing the shared
            // state here does not change the navigation arguments.
            MiniPlayerBridgeImpl.onAction()

            navigate(
                navCmd = MatchNavCmd(
                    match = cachedMatch.match,
                    matchId = cachedMatch.matchId,
                    fromScreen = AppSession.currentScreen,
                    matchChain = cachedMatch.matchChain,
                    matchVideoInfo = videoInfo
                )
            )
        }
    }

    override fun closePlayer() {
        val activeState = MiniPlayerBridgeImpl.uiState.value ?: return

        val videoInfo = activeState.matchVideoInfo

        val watchedDurationMs: Long = System.currentTimeMillis() - activeState.timestamp
        appReport.logEvent(
            CloseUnpinnedVideoEvent(
                activeState.analyticsBundle,
                videoInfo.provider,
                videoInfo.uiFormat,
                watchedDurationMs,
            )
        )

        // After clearing, repeated close or expand calls find null and return early, so the event
        // is logged only once for each state.
        MiniPlayerBridgeImpl.onAction()
    }
}
