/*
 * Renders the broadcast top bar for each BroadcastTopBarState and hosts the body of the native
 * player. BroadcastTopBarStageContent picks the content for the state. It routes retries to the
 * view model's updateVideoState and sign-up, sign-in and error actions to its navigate. It sends
 * fullscreen changes both to the view model and to enterFullscreen or exitFullscreen.
 * nativeBroadcastTimer suspends until five seconds after the last tap, then hides the controls.
 * NativeBroadcastBody builds the player from the video info, applies the pinch zoom and offset,
 * and reports playing and control-visibility changes through its callbacks.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.AuthBundle
import com.work.app.model.navCmd.ErrorDialogCmd
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.RegistrationNavCmd
import com.work.app.model.textWrapper
import com.work.app.model.videoErrorType
import com.work.app.ui.liveVideosFlow.player.PlayerUtil
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.player.ExoPlayer
import com.work.app.uiCoreCompose.components.player.rememberExoPlayerState
import app.ui.defaults.BroadcastTopBarLambda
import com.work.videosapi.model.MatchVideoInfo
import kotlinx.coroutines.delay

/**
 * One state of the broadcast top bar. Players take the whole screen in landscape (fullscreen) and
 * a 16:9 strip otherwise; messages and errors keep the strip.
 */
@Composable
fun BroadcastTopBarStageContent(
    isLandscape: Boolean,
    viewModel: BroadcastTopBarViewModel,
    context: Context,
    targetState: BroadcastTopBarState,
) {
    // Only the web and native players use this modifier; they fill the screen in landscape and
    // keep a 16:9 strip in portrait.
    val playerModifier = if (isLandscape) Modifier.fillMaxSize() else Modifier.fillMaxWidth().aspectRatio(16f / 9f)
    // Info, loading, not-authorised and video-error states keep the 16:9 strip even in landscape.
    val stripModifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
    // A player's fullscreen switch: fast bet and video stakes follow it, and the activity turns.
    val toggleFullscreen: (Boolean, MatchVideoInfo.Success) -> Unit = { enable, videoInfo ->
        viewModel.toggleFullscreen(enable, videoInfo.uiFormat)
        if (enable) enterFullscreen(context) else exitFullscreen(context)
    }
    // The ErrorState branch caps its height at 172 dp instead of taking the strip's aspect ratio.
    when (targetState) {
        is BroadcastTopBarState.InfoState -> ResourceTextContent(messageRes = targetState.messageResId, modifier = stripModifier)

        is BroadcastTopBarState.LoadingState -> LoadingContent(modifier = stripModifier)

        is BroadcastTopBarState.ErrorState -> ErrorContent(
            state = targetState.errorUiState,
            onRetry = viewModel::updateVideoState,
            modifier = Modifier.fillMaxWidth().heightIn(max = 172.dp),
        )

        is BroadcastTopBarState.NotAuthState -> NotAuthContent(
            messageResId = targetState.message,
            onSignUpClick = { viewModel.navigate(navCmd = RegistrationNavCmd(authBundle = AuthBundle(), needSavePromoCode = false)) },
            onSignInClick = { viewModel.navigate(navCmd = LoginNavCmd()) },
            modifier = stripModifier,
        )

        is BroadcastTopBarState.ErrorState2 -> VideoErrorContent(
            error = targetState.matchVideoInfo,
            onRetry = viewModel::updateVideoState,
            onMoreClick = { viewModel.navigate(navCmd = ErrorDialogCmd(errorUiState = buildErrorUiState { subtitle = it.textWrapper })) },
            onActionClick = { viewModel.navigate(navCmd = it.videoErrorType.actionNavCmd) },
            modifier = stripModifier,
        )

        is BroadcastTopBarState.WebBroadcastState -> WebBroadcastContent(
            visible = isLandscape,
            onFullscreenChange = { toggleFullscreen(it, targetState.matchVideoInfo) },
            videoInfo = targetState.matchVideoInfo,
            modifier = playerModifier,
        )

        is BroadcastTopBarState.NativeBroadcastState -> {
            // The view state is collected only in the native branch, with the lifecycle-aware
            // collector.
            val viewState = viewModel.viewState.collectAsStateWithLifecycle()
            // The fullscreen button asks for the opposite of the current orientation: in portrait
            // it calls toggleFullscreen(true, …) and in landscape toggleFullscreen(false, …). The
            // web player instead passes the value its own callback reports.
            NativeBroadcastContent(
                matchId = targetState.matchVideoInfo.matchId.toString(),
                canInteract = true,
                onError = viewModel::updateVideoState,
                onQualityChange = MatchVideoResolutionAction(viewModel),
                onToggleControls = OpenMiniPlayerAction(viewModel),
                onFullScreenChange = { toggleFullscreen(!isLandscape, targetState.matchVideoInfo) },
                videoInfo = targetState.matchVideoInfo,
                onMuteChange = {},
                onPlayingChange = BroadcastTopBarLambda(viewModel, targetState, 2),
                viewState = viewState.value,
                controlsVisible = {},
                onStakesClick = { ShowVideoStakeClickAction(viewModel)() },
                onDismissStakes = { _, _ -> viewModel.resetFastBet() },
                modifier = playerModifier,
            )
        }
    }
}

/**
 * Hides the tapped-in controls 5 s after the last tap (timerTrigger); nothing to do while hidden.
 */
internal suspend fun nativeBroadcastTimer(
    isHiddenControlsVisible: Boolean,
    onHide: () -> Unit,
    timerTrigger: Long,
) {
    // When the controls are already hidden, the function returns at once and onHide is not called.
    if (!isHiddenControlsVisible) return
    // The wait is the time left until five seconds after the trigger. With a trigger at 10_000 ms
    // and now at 12_000 ms, it waits 3_000 ms. Once more than five seconds have passed, the wait
    // clamps to 0 and the controls hide immediately.
    delay((timerTrigger + 5_000 - System.currentTimeMillis()).coerceAtLeast(0))
    onHide()
}

/**
 * The native player with the pinch zoom and pan applied; while the tapped-in controls show (and
 * the user may interact), a mute switch and a fullscreen button sit at the bottom end.
 */
@Composable
fun NativeBroadcastBody(
    videoInfo: MatchVideoInfo.Success,
    matchId: String,
    canInteract: Boolean,
    onError: () -> Unit,
    onQualityChange: (Int?, Boolean) -> Unit,
    onFullScreenChange: () -> Unit,
    onToggleControls: () -> Unit,
    onMuteChange: (Boolean) -> Unit,
    onPlayingChange: (Boolean) -> Unit,
    viewState: BroadcastViewState,
    onStakesClick: (String) -> Unit,
    onDismissStakes: (String, Boolean) -> Unit,
    controlsVisible: (Boolean) -> Unit,
    isHiddenControlsVisible: Boolean,
    isTimerRunning: Boolean,
    timerTrigger: Long,
    zoom: Float,
    offset: Offset,
) {
    // The media item is rebuilt only when videoInfo changes, so recompositions for zoom or
    // controls keep the same stream.
    val mediaItem = remember(videoInfo) { PlayerUtil.createMediaItem(videoInfo.getUrl(), videoInfo.provider) }
    // Player errors go to onError, and player state changes go to onQualityChange.
    val player = rememberExoPlayerState(mediaItem = mediaItem, onError = { onError() }, onStateChanged = onQualityChange)
    // The mute flag is keyed on matchId, so a different match starts unmuted.
    var isMuted by remember(matchId) { mutableStateOf(false) }
    // Reports the playing flag on first composition and again each time it changes.
    LaunchedEffect(player.isPlaying) { onPlayingChange(player.isPlaying) }
    // Mirrors each change of the controls' visibility to controlsVisible, including the first
    // value.
    LaunchedEffect(isHiddenControlsVisible) { controlsVisible(isHiddenControlsVisible) }
    Box(modifier = Modifier.fillMaxSize()) {
        ExoPlayer(
            state = player,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Both axes scale by the same zoom. The offset then moves the scaled player by
                    // that many pixels.
                    scaleX = zoom
                    scaleY = zoom
                    translationX = offset.x
                    translationY = offset.y
                },
        )
        // The mute and fullscreen buttons appear only when interaction is allowed and the
        // tapped-in controls are showing.
        if (canInteract && isHiddenControlsVisible) {
            Row(
                modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The local flag flips and the callback fires even when the player is null; the
                // volume is set to 0 or 1 only when a player exists.
                IconButton(onClick = {
                    isMuted = !isMuted
                    player.player?.volume = if (isMuted) 0f else 1f
                    onMuteChange(isMuted)
                }) {
                    Icon(
                        imageVector = if (isMuted) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp,
                        contentDescription = null,
                        tint = Color.White,
                    )
                }
                IconButton(onClick = onFullScreenChange) {
                    Icon(imageVector = Icons.Filled.Fullscreen, contentDescription = null, tint = Color.White)
                }
            }
        }
    }
}
