/*
 * Draws the overlay shown over a video player. It has a title at the top, a play/pause button in
 * the middle, and a bottom bar with mute, volume, an optional coefficients switch, a resolution
 * picker, picture-in-picture and full-screen controls. MediaPlayerControls is driven by its
 * parameters and by playerState: the overlay shows only while isPlaying is true, volume is read
 * from and written into playerState.volume, and resolution choices come from playerState.items.
 * Other actions are only reported to the caller through lambdas and the ResolutionSelected
 * callback, which ResolutionList passes to its lazy column.
 */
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
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.PictureInPictureAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.ui.matchFlow.item.ResolutionItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.player.ExoPlayerState
import com.work.app.uiCoreCompose.extensions.applyIf
import com.work.app.uiCoreCompose.icons.animated.rememberPlayToPauseIcon
import com.work.app.uiCoreCompose.theme.body14Regular

/**
 * Track for a Material3 Slider, 5 dp tall and coloured with the theme's slider colours, meant to
 * be passed as a Slider's track parameter.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val PlayerSliderTrack: @Composable (SliderState) -> Unit = { sliderState ->
    SliderDefaults.Track(
        sliderState = sliderState,
        modifier = Modifier.height(5.dp),
        colors = AppTheme.appColorScheme.sliderColors(),
    )
}

/**
 * Sample wiring for the controls: an empty media item, a fixed title, every flag set to true and
 * callbacks that do nothing.
 */
private val MediaPlayerControlsPreview: @Composable () -> Unit = {
    val playerState = rememberExoPlayerState(MediaItem.EMPTY)
    val resolutionSelectionHandler =
        remember {
            // Remembered so the same no-op handler instance is reused across recompositions.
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

/**
 * The caller owns playback, full-screen, picture-in-picture and coefficients state. This
 * composable only reads those flags and reports taps, so the UI changes only when the caller
 * updates them. Volume is the exception: it is written into playerState here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MediaPlayerControls(
    title: String,
    isPlaying: Boolean,
    isFullScreen: Boolean,
    playerState: ExoPlayerState,
    onFullScreenToggle: () -> Unit,
    wannaTogglePipMode: () -> Unit,
    coefficientsEnabled: Boolean,
    showCoefficients: Boolean,
    onResolutionSelected: ResolutionSelected,
    onToggleCoefficients: (Boolean) -> Unit,
    onPlaybackClick: (Boolean) -> Unit,
    modifier: Modifier,
) {
    // The whole overlay fades in and out with isPlaying. The title and the bottom bar add a slide
    // on top of the fade through animateEnterExit.
    AnimatedVisibility(
        visible = isPlaying, enter = fadeIn(), exit = fadeOut()
    ) {
        Box(
            modifier = modifier
                .background(
                    color = Color.Black.copy(alpha = .5f),
                    shape = RectangleShape
                )
        ) {
            // Picks the first ResolutionItem marked as selected among playerState.items and skips
            // items of other types. A null result means the resolution row is not drawn.
            val selectedResolution by remember { derivedStateOf { playerState.items.filterIsInstance<ResolutionItem>().firstOrNull { it.isSelected } } }

            // Open state of the dropdown. AnimatedVisibility disposes its content once hidden, so
            // this flag starts again at false each time the overlay reappears.
            var resolutionExpanded by remember { mutableStateOf(false) }

            // The title slides down from above by its full height as it enters, and back up as it
            // leaves.
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .animateEnterExit(
                        enter = slideInVertically { -it },
                        exit = slideOutVertically { -it },
                    ),
                text = title,
                color = Color.White,
                style = body14Regular,
            )

            // Painter that animates between play and pause, following playerState.isPlaying rather
            // than the isPlaying parameter.
            val currentPlayPause = rememberPlayToPauseIcon(playerState.isPlaying)

            // A tap reports the opposite of playerState.isPlaying, for example false while
            // playing, and leaves the actual toggle to the caller. The 14 dp padding comes after
            // clip and click, so the whole 60 dp circle is the touch area while the icon is drawn
            // in the inner 32 dp.
            Icon(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(60.dp)
                    .clip(CircleShape)
                    .smartClickable(onClick = {
                        onPlaybackClick(!playerState.isPlaying)
                    })
                    .padding(14.dp),
                painter = currentPlayPause,
                tint = Color.White,
                contentDescription = null,
            )

            // The dropdown sits at the bottom right. It is lifted 44 dp so it opens above the 44
            // dp bar, and it is kept 50 dp in from the right edge.
            AnimatedVisibility(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 50.dp, bottom = 44.dp),
                visible = resolutionExpanded, enter = expandVertically(), exit = shrinkVertically()
            ) {
                // Lists every entry of playerState.items, not only resolution items, and passes
                // onResolutionSelected as the list callback.
                ResolutionList(
                    modifier = Modifier.width(88.dp),
                    list = playerState.items,
                    selected = onResolutionSelected,
                )

            }

            // Bottom control bar
            Row(
                modifier = Modifier
                    .animateEnterExit(
                        enter = slideInVertically { it },
                        exit = slideOutVertically { it },
                    )
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(brush = SolidColor(Color.Black), alpha = .6f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val muteComposition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_mute_sound))

                // Only an exact zero volume counts as muted. A volume of 0 gives progress 0, and
                // any other level, say 0.3, gives 0.45. The change runs linearly over one second.
                val muteProgress by animateFloatAsState(
                    targetValue = when (playerState.volume.floatValue) {
                        0f -> .00f
                        else -> .45f
                    }, label = "sound icon animation", animationSpec = tween(1000, easing = LinearEasing)
                )

                val fullScreenComposition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_full_screen))

                // Progress is 0.5 in full screen and 0 otherwise, animated linearly over 750 ms.
                val fullScreenProgress by animateFloatAsState(
                    targetValue = if (isFullScreen) .5f else .0f,
                    label = "sound icon animation",
                    animationSpec = tween(750, easing = LinearEasing)
                )

                // A tap swaps between 0 and full volume 1 without keeping the earlier level. From
                // 0.4, one tap gives 0 and the next gives 1, not 0.4. The extra start padding
                // applies only in full screen.
                LottieAnimation(
                    composition = muteComposition,
                    progress = { muteProgress },
                    modifier = Modifier
                        .fillMaxHeight()
                        .smartClickable(onClick = {
                            // Toggles between muted and full volume
                            playerState.volume.floatValue = if (playerState.volume.floatValue == 0f) 1f else 0f
                        })
                        .applyIf(isFullScreen) { Modifier.padding(start = 16.dp) }
                        .aspectRatio(1f),
                )

                // Every drag is written straight into playerState.volume. The slider's default 0
                // to 1 range matches the values the mute toggle uses.
                Slider(
                    modifier = Modifier
                        .width(100.dp)
                        .height(1.dp),
                    value = playerState.volume.floatValue,
                    onValueChange = { playerState.volume.floatValue = it },
                    track = { SliderDefaults.Track(sliderState = it) },
                )

                // Takes all free width, pushing the remaining controls to the right end of the
                // bar.
                Spacer(modifier = Modifier.weight(1f))


                // The switch is controlled: checked comes from coefficientsEnabled, so it flips
                // only when the caller updates that flag from onToggleCoefficients.
                if (isFullScreen && showCoefficients) {
                    Text(
                        text = stringResource(R.string.coefficients_short),
                        color = Color.White,
                        style = body14Regular,
                    )

                    Switch(
                        modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                        checked = coefficientsEnabled,
                        onCheckedChange = onToggleCoefficients,
                        colors = AppTheme.appColorScheme.switchColors(),
                    )
                }

                // The label row needs a selected resolution. It opens the dropdown only when
                // playerState.items holds more than one entry of any type. With a single entry,
                // the label shows without an arrow and taps do nothing.
                selectedResolution?.let {
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .clickable(playerState.items.size > 1) { resolutionExpanded = !resolutionExpanded }
                            .padding(start = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The arrow turns upside down while the dropdown is open, over 350 ms.
                        val iconRotation by animateFloatAsState(
                            targetValue = if (resolutionExpanded) 180f else 0f,
                            animationSpec = tween(350),
                            label = "icon rotation",
                        )
                        Text(
                            text = it.label.unwrap(),
                            color = Color.White,
                            style = body14Regular,
                        )
                        if (playerState.items.size > 1) {
                            Icon(
                                modifier = Modifier.graphicsLayer(rotationZ = iconRotation),
                                imageVector = Icons.Filled.ArrowDropDown,
                                tint = Color.White,
                                contentDescription = null,
                            )
                        }
                    }
                }

                // The button gets a square touch area the height of the bar. wrapContentSize comes
                // last, so the icon keeps its own size inside that area.
                if (!isFullScreen) {
                    Icon(
                        modifier = Modifier
                            .padding(start = 10.dp, end = 0.dp)
                            .fillMaxHeight()
                            .aspectRatio(1f)
                            .smartClickable(onClick = wannaTogglePipMode)
                            .wrapContentSize(),
                        tint = Color.White,
                        imageVector = Icons.Filled.PictureInPictureAlt,
                        contentDescription = null,
                    )
                }

                // A tap only reports through onFullScreenToggle, and the icon's state follows
                // isFullScreen through fullScreenProgress. The 10 dp inner padding shrinks the
                // drawn icon inside its square cell.
                LottieAnimation(
                    composition = fullScreenComposition,
                    progress = { fullScreenProgress },
                    modifier = Modifier
                        .fillMaxHeight()
                        .smartClickable(onClick = onFullScreenToggle)
                        .applyIf(isFullScreen) { Modifier.padding(end = 16.dp) }
                        .aspectRatio(1f)
                        .padding(10.dp),
                )
            }
        }
    }
}

/**
 * Draws the given items in a FlexibleLazyColumn on a 60% opaque black background and hands
 * selected to the column as its callback. Its width comes from the caller's modifier, 88 dp in
 * MediaPlayerControls.
 */
@Composable
fun ResolutionList(
    list: SnapshotStateList<FlexibleComposeItem>,
    selected: ResolutionSelected,
    modifier: Modifier
) {
    FlexibleLazyColumn(
        modifier = modifier.background(
            color = Color.Black.copy(alpha = .6f),
            shape = RectangleShape,
        ),
        items = list,
        callback = selected
    )
}
