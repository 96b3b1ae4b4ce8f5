/*
 * Shows the match broadcast area in one of two states: while the mini player is showing, a
 * centered picture-in-picture icon with a notice, and otherwise the ExoPlayer view, scaled and
 * moved by the caller's zoom and offset states. Pinch and pan gestures go to the passed
 * TransformableState, whose callback updates those same states. The layer block then reads them
 * back, so the loop of gesture, state and drawing runs through the caller.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureInPictureAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.player.ExoPlayer
import com.work.app.uiCoreCompose.components.player.ExoPlayerState
import com.work.app.uiCoreCompose.theme.body16Medium
import dev.chrisbanes.haze.HazeState

@Composable
internal fun NativeBroadcastContentAnimated(
    isMiniPlayerShowing: Boolean,
    player: ExoPlayerState,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
    transformState: TransformableState,
    hazeState: HazeState,
    fullScreen: Boolean,
){
    // The caller passes the mini player flag as an AnimatedContent target, so each branch here is
    // one side of a fade between the notice and the player.
    if (isMiniPlayerShowing) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Filled.PictureInPictureAlt,
                contentDescription = null,
                modifier = Modifier.size(56.dp),
                tint = Color.Unspecified.copy(alpha = 0.5f)
            )
            Text(
                text = stringResource(R.string.pip_mode_enabled),
                color = Color.Unspecified,
                style = body16Medium,
            )
        }
    } else {
        // Applies the current zoom and pan to the player layer
        val layerBlock = remember<GraphicsLayerScope.() -> Unit>(scale, offset) {
            {
                // The states are read inside the layer block, so zoom and pan changes update the
                // layer without rebuilding this composable; the block is remembered per state
                // holder, not per value.
                scaleX = scale.floatValue
                scaleY = scale.floatValue
                translationX = offset.value.x
                translationY = offset.value.y
            }
        }
        val modifier = Modifier
            .graphicsLayer(layerBlock)
            .fillMaxSize()
            .transformable(transformState)

        // Haze and ambient effects are turned on only when fullScreen is true.
        ExoPlayer(
            state = player,
            modifier = modifier,
            hazeState = hazeState,
            hazeEnabled = fullScreen,
            ambientEnabled = fullScreen
        )
    }
}
