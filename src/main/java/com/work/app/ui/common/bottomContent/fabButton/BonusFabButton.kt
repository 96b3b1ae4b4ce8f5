package com.work.app.ui.common.bottomContent.fabButton

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import com.olimp.app.R
import com.work.app.ui.common.bottomContent.fabButton.impl.FabViewModel

/**
 * The bonus button: a gift that wobbles right and left, one step after a random pause from
 * [delays] (runBonusFabAnimation), each step finished by BonusFabAnimationHandler.
 */
object BonusFabButton : FabModel() {

    /** Pauses in ms before each wobble, one picked at random. */
    val delays = listOf(2000L, 3000L, 5000L)

    /** Steps in order: each PLAY_* state is followed by its FINISHED state. */
    enum class AnimationState {
        IDLE,
        PLAY_RIGHT_UP,
        PLAY_RIGHT_UP_FINISHED,
        PLAY_RIGHT_DOWN,
        PLAY_RIGHT_DOWN_FINISHED,
        PLAY_LEFT_UP,
        PLAY_LEFT_UP_FINISHED,
        PLAY_LEFT_DOWN,
        PLAY_LEFT_DOWN_FINISHED,
    }

    @Composable
    override fun renderContent(
        isEnabled: Boolean,
        isVisible: Boolean,
        modifier: Modifier,
        viewModel: FabViewModel,
    ) {
        val animationState = remember { mutableStateOf(AnimationState.IDLE) }
        val squash = remember { mutableFloatStateOf(1.0f) }
        val stretch = remember { mutableFloatStateOf(1.0f) }
        val tilt = remember { mutableFloatStateOf(0.0f) }
        val handler = remember { BonusFabAnimationHandler(animationState) }

        val scaleX = animateFloatAsState(squash.floatValue, label = "squash")
        val scaleY = animateFloatAsState(stretch.floatValue, label = "stretch")
        val rotation = animateFloatAsState(tilt.floatValue, label = "tilt", finishedListener = { handler(it) })

        // The animation runs only while the button is enabled.
        LaunchedEffect(animationState.value, isEnabled) {
            if (isEnabled) runBonusFabAnimation(animationState, squash, stretch, tilt)
        }

        Image(
            painter = painterResource(R.drawable.ic_gift_1),
            contentDescription = null,
            modifier = modifier.graphicsLayer {
                this.scaleX = scaleX.value
                this.scaleY = scaleY.value
                rotationZ = rotation.value
            },
        )
    }
}
