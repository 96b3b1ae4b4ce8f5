/*
 * Builds, owns and releases a Media3 player for an ExoPlayerState, and shows it through a
 * PlayerSurface. On each lifecycle start, the start effect builds a player if none is held and
 * seeks to the saved item and position. On stop, it writes tracks, position, item index and
 * playWhenReady back into the state and stops playback. The outer dispose effect releases the
 * player and clears the holder. While a player is held, the composable keeps the screen-on flag in
 * step with state.isShowResolutionMenu(), reports when the cover surface clears, and runs
 * listenToPlayerEvents to copy player events into the state. With ambient enabled, each video
 * frame is recorded into a graphics layer that is shared with playerAmbientBackground.
 */
package com.work.app.uiCoreCompose.components.player

import android.view.WindowManager
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.listen
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.ui.compose.PlayerSurface
import androidx.media3.ui.compose.SURFACE_TYPE_TEXTURE_VIEW
import androidx.media3.ui.compose.modifiers.resizeWithContentScale
import androidx.media3.ui.compose.state.rememberPresentationState
import com.work.app.ui.liveVideosFlow.player.BaseLoadErrorHandlingPolicy
import com.work.app.ui.liveVideosFlow.player.PlayerUtil
import com.work.app.ui.liveVideosFlow.player.PlayerUtilCreateMediaSourceFactory1
import com.work.app.uiCoreCompose.extensions.applyIf
import com.work.app.uiCoreCompose.extensions.findActivity
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeEffect
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer

/**
 * The modifier parameter applies only to the video surface; the ambient background always fills
 * the maximum size instead.
 */
@Composable
fun ExoPlayer(
    state: ExoPlayerState,
    modifier: Modifier,
    hazeState: HazeState? = null,
    hazeEnabled: Boolean = false,
    onCoverRevealed: () -> Unit = {},
    ambientEnabled: Boolean = false,
    contentScale: ContentScale = ContentScale.Fit
) {
    val activity = LocalContext.current
    // The player is kept in observable state, so writing it recomposes this function; the surface
    // and every effect below exist only while it is non-null.
    val exoPlayer = remember { mutableStateOf<Player?>(null) }

    LifecycleStartEffect(state) {
        // A player is built only when none is held; later starts reuse it and go straight to the
        // seek below.
        if (exoPlayer.value == null) {
            // Tracks are reset before the new player exists, so none from an earlier player remain.
            state.lastSeenTracks.value = Tracks.EMPTY
            var defaultDataSourceFactory = PlayerUtil.dataSourceFactory
            // Cached in PlayerUtil, so every later player reuses the first factory built here.
            if (defaultDataSourceFactory == null) {
                defaultDataSourceFactory = DefaultDataSource.Factory(
                    activity.applicationContext,
                    PlayerUtil.createHttpDataSourceFactory(),
                )
                PlayerUtil.dataSourceFactory = defaultDataSourceFactory
            }
            // A new DRM provider is built for every player, each with its own HTTP factory, unlike
            // the data source factory above, which is shared.
            val drmSessionManagerProvider = DefaultDrmSessionManagerProvider()
            drmSessionManagerProvider.setDrmHttpDataSourceFactory(PlayerUtil.createHttpDataSourceFactory())
            val defaultMediaSourceFactory = DefaultMediaSourceFactory(defaultDataSourceFactory)
            defaultMediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)
            defaultMediaSourceFactory.setLoadErrorHandlingPolicy(
                BaseLoadErrorHandlingPolicy(PlayerUtilCreateMediaSourceFactory1()),
            )
            val defaultRenderersFactory = DefaultRenderersFactory(activity.applicationContext)
            // Lets the renderer try another decoder when the first one fails to initialise.
            defaultRenderersFactory.setEnableDecoderFallback(true)
            val createPlayer = ExoPlayer.Builder(activity)
                .setMediaSourceFactory(defaultMediaSourceFactory)
                .setRenderersFactory(defaultRenderersFactory)
                .build()
            // Created once and kept on the state, so a player rebuilt after disposal gets the same
            // parameters.
            if (state.trackParameters.value == null) {
                state.trackParameters.value = TrackSelectionParameters.Builder().build()
            }
            // This is never null here, because the block above fills it when it is empty.
            createPlayer.trackSelectionParameters = state.trackParameters.value!!
            createPlayer.addAnalyticsListener(EventLogger())
            // The true value makes the player handle audio focus itself.
            createPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true)
            // The true value resets to the default position; the saved position is applied
            // afterwards by the seek below.
            createPlayer.setMediaItems(listOf(state.mediaItem), true)
            createPlayer.playWhenReady = state.playWhenReady.value
            createPlayer.prepare()
            // The state's player is set before its resolution list is built from it; exoPlayer is
            // written last, which keeps the null check above true until setup has finished.
            state.player = createPlayer
            state.updateData()
            exoPlayer.value = createPlayer
        }
        // An index of -1 skips the seek; any other seeks there at the saved position.
        if (state.selectedIndex.intValue != -1) {
            // For example, a stop at item 0 and 12000 ms seeks to (0, 12000). The prepare call is
            // repeated because the stop below leaves the player idle.
            exoPlayer.value?.seekTo(state.selectedIndex.intValue, state.position.longValue)
            exoPlayer.value?.prepare()
        }
        onStopOrDispose {
            // Save playback progress so it can be restored on the next start
            exoPlayer.value?.apply {
                state.trackParameters.value = trackSelectionParameters
                // Negative positions are clamped to 0, so the next seek never receives a negative
                // value.
                state.position.longValue = currentPosition.coerceAtLeast(0)
                state.selectedIndex.intValue = currentMediaItemIndex
                state.playWhenReady.value = playWhenReady
            }
            // Stop keeps the instance, so the next start reuses it and skips construction; release
            // happens only in the dispose effect below.
            exoPlayer.value?.stop()
        }
    }

    // This effect is keyed on the same state as the start effect, so a new state or leaving
    // composition releases the player. Clearing it to null lets the next start build a fresh one.
    DisposableEffect(state) {
        onDispose {
            exoPlayer.value?.stop()
            exoPlayer.value?.release()
            exoPlayer.value = null
        }
    }


    exoPlayer.value?.let { player ->
        val playerPresentationState = rememberPresentationState(player)

        val layer = rememberGraphicsLayer()
        // This is read on every recomposition; the effect below re-runs only when the value flips.
        val shouldKeepScreenOn = state.isShowResolutionMenu()
        DisposableEffect(shouldKeepScreenOn) {
            if (shouldKeepScreenOn) {
                activity.findActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.findActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            // Dispose effect
            onDispose {
                // Clearing the flag on dispose as well means neither a flip nor leaving
                // composition leaves it set.
                activity.findActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        // The callback fires on the first run if the surface is already uncovered, and again each
        // time the cover clears.
        LaunchedEffect(playerPresentationState.coverSurface) {
            if (!playerPresentationState.coverSurface) {
                onCoverRevealed()
            }
        }

        // The listen call never returns normally; it runs until this coroutine is cancelled by a
        // change of player or state, or by leaving composition.
        LaunchedEffect(player, state) {
            player.listenToPlayerEvents(state)
        }

        // Receives the same layer that the surface records its frames into when ambientEnabled is
        // true; otherwise nothing is recorded into it.
        playerAmbientBackground(
            modifier = Modifier.fillMaxSize(),
            layer = layer,
            enabled = ambientEnabled
        )

        PlayerSurface(
            player = player,
            modifier = modifier
                .resizeWithContentScale(
                    contentScale = contentScale,
                    sourceSizeDp = playerPresentationState.videoSizeDp
                )
                .applyIf(ambientEnabled) {
                    // Each frame is recorded into the shared layer and then drawn, so the ambient background
                    // can reuse the same recorded frame for the ambient effect.
                    Modifier.drawWithContent {
                        layer.record { this@drawWithContent.drawContent() }
                        drawLayer(layer)
                    }
                }
                .then(if(hazeState != null && hazeEnabled) Modifier.hazeEffect(hazeState) else Modifier),
            surfaceType = SURFACE_TYPE_TEXTURE_VIEW
        )
    }
}

/**
 * Suspends forever, calling the block with this player as the receiver for each batch of events it
 * reports.
 */
@OptIn(UnstableApi::class)
suspend fun Player.listenToPlayerEvents(state: ExoPlayerState): Nothing = listen { events ->
    if (events.containsAny(
            Player.EVENT_PLAYBACK_STATE_CHANGED,
            Player.EVENT_PLAY_WHEN_READY_CHANGED,
            Player.EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED,
            Player.EVENT_IS_PLAYING_CHANGED,
            Player.EVENT_PLAYBACK_PARAMETERS_CHANGED
        )
    ) {
        // Any of these five events can change whether the player is playing, so the flag is
        // re-read from the player.
        state.isPlaying = this.isPlaying
    }
    if (events.contains(Player.EVENT_TRACKS_CHANGED)) {
        state.lastSeenTracks.value = currentTracks
    }
    if (events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)) {
        state.mediaMetadata = mediaMetadata

    }
    // A negative preferred speed means it is unset, so only the first tracks change records the
    // current speed; for example, -1 becomes 1.0 and later changes leave it alone. The updateData
    // call then rebuilds the resolution data from the new tracks.
    if (events.contains(Player.EVENT_TRACKS_CHANGED)) {
        if (state.preferredPlaybackSpeed < 0)
            state.preferredPlaybackSpeed = playbackParameters.speed
        state.updateData()
    }
    // Every batch is stored, even when none of the checks above matched.
    state.playerEvent = events
}
