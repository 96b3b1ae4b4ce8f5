package com.work.app.ui.matchFlow.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride

import com.work.app.ui.matchFlow.callbacks.ResolutionSelected
import com.work.app.uiCoreCompose.components.player.rememberExoPlayerState
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The slider track is drawn 5dp tall using the theme's slider colours.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val PlayerSliderTrack: @Composable (SliderState) -> Unit = { sliderState ->
    SliderDefaults.Track(
        sliderState = sliderState,
        modifier = Modifier.height(5.dp),
        colors = AppTheme.appColorScheme.sliderColors,
    )
}

/**
 * The preview uses an empty media item and no-op handlers, so the controls render without any
 * playback.
 */
private val MediaPlayerControlsPreview: @Composable () -> Unit = {
    val playerState = rememberExoPlayerState(MediaItem.EMPTY)
    val resolutionSelectionHandler =
        remember {
            // Resolution changes are ignored in the preview.
            object : ResolutionSelected {
                override fun onResolutionSelected(
                    cause: Int?,
                    trackSelectionOverrides: Map<TrackGroup, TrackSelectionOverride>,
                ) {
                }
            }
        }
    val toggleFullScreen = {}
    val forward = {}
    val onToggleSettings: (Boolean) -> Unit = {}
    val onTogglePlayMode: (Boolean) -> Unit = {}
    MediaPlayerControls(
        "Манчестер Юнайтед - Ливерпуль",
        true,
        true,
        playerState,
        toggleFullScreen,
        forward,
        true,
        true,
        resolutionSelectionHandler,
        onToggleSettings,
        onTogglePlayMode,
        Modifier.fillMaxWidth(),
    )
}
