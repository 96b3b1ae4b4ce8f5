package com.work.app.uiCoreCompose.shake

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * How far (in pixels) and how many times a shake swings to each side.
 */
data class ShakeConfig(
    val intensity: Float = 16f,
    val iterations: Int = 3,
    val swingMillis: Int = 50,
)

/**
 * Drives the horizontal offset that [applyShake] puts on a composable.
 */
class ShakeController(private val config: ShakeConfig) {
    internal val offset = Animatable(0f)

    /**
     * Swings left and right, each swing smaller than the one before, then comes to rest. A null
     * config takes the one the controller was remembered with.
     */
    suspend fun shake(config: ShakeConfig? = null) {
        val shakeConfig = config ?: this.config
        val iterations = shakeConfig.iterations
        for (i in 0 until iterations) {
            val amplitude = shakeConfig.intensity * (iterations - i) / iterations
            offset.animateTo(amplitude, tween(shakeConfig.swingMillis))
            offset.animateTo(-amplitude, tween(shakeConfig.swingMillis))
        }
        offset.animateTo(0f, tween(shakeConfig.swingMillis))
    }
}

@Composable
fun rememberShakeController(config: ShakeConfig = ShakeConfig()): ShakeController =
    remember(config) { ShakeController(config) }

/**
 * Moves the content sideways by the controller's current offset, without changing its layout.
 */
fun Modifier.applyShake(controller: ShakeController): Modifier =
    graphicsLayer { translationX = controller.offset.value }
