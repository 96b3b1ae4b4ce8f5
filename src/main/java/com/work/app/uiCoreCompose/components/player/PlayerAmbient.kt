package com.work.app.uiCoreCompose.components.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The ambient glow behind the video: the frames the player records into [layer], drawn blurred and
 * slightly enlarged. It shows only while enabled, resumed and once a frame has been recorded.
 */
@Composable
fun playerAmbientBackground(layer: GraphicsLayer, enabled: Boolean, modifier: Modifier) {
    val coroutineScope = rememberCoroutineScope()
    val visibleState = remember { mutableStateOf(false) }
    if (enabled) {
        LifecycleResumeEffect(layer) {
            PlayerAmbientResumeEffect(coroutineScope, layer, visibleState).invoke(this)
        }
    }
    AnimatedVisibility(
        visible = enabled && visibleState.value,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { blurLayer(this) }
                .drawBehind { drawLayer(layer) }
        )
    }
}

/**
 * Blurs what the layer draws and enlarges it a little, so the glow reaches past the video's edges.
 */
fun blurLayer(scope: GraphicsLayerScope) = with(scope) {
    val radius = 32.dp.toPx()
    renderEffect = BlurEffect(radius, radius, TileMode.Decal)
    scaleX = 1.1f
    scaleY = 1.1f
    alpha = 0.6f
}

/**
 * Runs while resumed: checks every half second whether the player has recorded a frame into the
 * layer and shows the glow once it has; on pause the glow hides again.
 */
internal class PlayerAmbientJob(
    private val graphicsLayer: GraphicsLayer,
    private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            while (true) {
                visibleState.value = graphicsLayer.size != IntSize.Zero
                delay(500)
            }
        } finally {
            visibleState.value = false
        }
    }
}
