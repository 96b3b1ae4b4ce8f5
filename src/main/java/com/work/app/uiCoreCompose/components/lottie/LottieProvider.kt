package com.work.app.uiCoreCompose.components.lottie

import androidx.compose.runtime.Composable
import kotlinx.serialization.Serializable

/**
 * Provides resources for Lottie animations based on the theme.
 */
@Serializable
abstract class LottieProvider : java.io.Serializable {

    /**
     * Returns the raw resource id of the animation.
     *
     * @return Raw resource ID.
     */
    @Composable
    abstract fun getRawResId(): Int
}
