/*
 * Builds the native match broadcast: it creates the player state from the video URL and provider,
 * turns pinch and pan gestures into zoom and offset states, and fades between the player and a
 * mini-player notice. Over the video it stacks the media controls and the full-screen stakes view.
 * Taps flip showControls and record lastTapTime. The media controls show only while showControls
 * is true and the mini player bridge is not reported visible, while the stakes view follows
 * showControls alone.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import android.view.MotionEvent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInteropFilter
import com.work.app.model.StakeModel
import com.work.app.ui.liveVideosFlow.player.PlayerUtil
import com.work.app.ui.matchFlow.callbacks.ResolutionSelected
import com.work.app.ui.matchFlow.composables.FullScreenStakesView
import com.work.app.ui.matchFlow.composables.MediaPlayerControls
import com.work.app.ui.miniPlayerFlow.isVisible
import com.work.app.ui.miniPlayerFlow.rememberMiniPlayerVisibility
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerBridgeImpl
import com.work.app.uiCoreCompose.components.player.rememberExoPlayerState
import com.work.videosapi.model.MatchVideoInfo
import dev.chrisbanes.haze.HazeState

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun BoxWithConstraintsScope.NativeBroadcastContentLambda(
    videoInfo: MatchVideoInfo.Success,
    onError: (Throwable) -> Unit,
    onQualityChange: (Int, Boolean) -> Unit,
    zoomState: MutableFloatState,
    offsetState: MutableState<Offset>,
    viewState: BroadcastViewState,
    showControls: MutableState<Boolean>,
    matchId: String,
    canInteract: Boolean,
    onFullScreenChange: (Boolean) -> Unit,
    onToggleControls: () -> Unit,
    controlsVisible: MutableState<Boolean>,
    onMuteChange: (Boolean) -> Unit,
    onPlayingChange: (Boolean) -> Unit,
    onStakesClick: () -> Unit,
    onDismissStakes: () -> Unit,
    onStakeSelected: (StakeModel) -> Unit,
    lastTapTime: MutableLongState
) {
    // Created here, outside the animated content, so both sides of the fade receive the same
    // player state.
    val player = rememberExoPlayerState(
        mediaItem = PlayerUtil.createMediaItem(videoInfo.url, videoInfo.provider),
        playWhenReady = true,
        onError = onError,
        onStateChanged = onQualityChange
    )

    val stateTransform = remember(this, zoomState, offsetState) {
        { zoomChange: Float, panChange: Offset, _: Float ->
            zoomState.floatValue = zoomState.floatValue * zoomChange

            // Zoom is multiplied, not added. From 1.0, a pinch of 1.5 gives 1.5 and the pan is
            // added to the offset; a later pinch of 0.6 gives 0.9, which is not above 1, so the
            // offset snaps back to zero and the video recenters.
            offsetState.value = if (zoomState.floatValue > 1f) {
                offsetState.value + panChange
            } else {
                Offset.Zero
            }
        }
    }
    val transformState = rememberTransformableState(stateTransform)
    val hazeState = remember { HazeState() }

    AnimatedContent(
        targetState = rememberMiniPlayerVisibility().value,
        transitionSpec = { fadeIn() togetherWith fadeOut() }
    ) { isMiniPlayerShowing ->
        NativeBroadcastContentAnimated(
            isMiniPlayerShowing = isMiniPlayerShowing,
            player = player,
            scale = zoomState,
            offset = offsetState,
            transformState = transformState,
            hazeState = hazeState,
            fullScreen = canInteract
        )
    }

    val showControlsMediaPlayer = showControls.value && !MiniPlayerBridgeImpl.isVisible
    // Remembered without keys, so the callback made on first composition forwards each chosen
    // resolution to that player state.
    val resolutionSelected =
        remember { ResolutionSelected { resolution -> player.selectResolution(resolution) } }

    // Toggles the controls on touch and remembers when the touch happened
    val touchHandler = remember(
        showControls
    ) {
        { event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Only ACTION_DOWN counts, so one tap flips the flag once, however many move or up
                // events follow it.
                showControls.value = !showControls.value
                lastTapTime.longValue = System.currentTimeMillis()
            }
            // Returning false leaves the touch unconsumed, so other handlers, such as the
            // transformable gestures, still get it.
            false
        }
    }

    val touchModifier = Modifier
        .fillMaxSize()
        .pointerInteropFilter(
            onTouchEvent = touchHandler
        )

    MediaPlayerControls(
        gameId = matchId,
        controlsVisible = showControlsMediaPlayer,
        fullScreen = canInteract,
        player = player,
        expandedModifier = touchModifier,
        onFullScreenChange = remember(onFullScreenChange, canInteract) {
            {
                // canInteract serves as the current full-screen flag, so the button always asks
                // for the opposite mode.
                onFullScreenChange(!canInteract)
            }
        },
        onToggleControls = remember(onToggleControls, controlsVisible, showControls) {
            {
                // Toggles when controlsVisible is true or when showControls is false; with
                // controlsVisible false and showControls true, the call does nothing.
                when {
                    controlsVisible.value -> onToggleControls()
                    !showControls.value -> onToggleControls()
                }
            }
        },
        showSettings = viewState.isCoefficientsSettingsChecked,
        settingsVisible = viewState.isCoefficientsSettingVisible,
        onSettingsClick = resolutionSelected,
        onChangeMuteMode = onMuteChange,
        onPlayingChange = onPlayingChange
    )

    // Unlike the media controls, the stakes view is not hidden while the mini player is visible;
    // instead it is hidden when coefficient settings are checked in full-screen mode.
    val showControlsFullScreenStakesView = showControls.value
    FullScreenStakesView(
        maxConstraintsScope = this,
        hasDraw = viewState.hasDraw,
        hidden = viewState.isCoefficientsSettingsChecked && canInteract,
        hazeState = hazeState,
        onStakesClick = onStakesClick,
        stakeModels = viewState.stakeModels,
        controlsVisible = showControlsFullScreenStakesView,
        onDismiss = onDismissStakes,
        onStakeSelected = onStakeSelected
    )
}
