/*
 * Supplies the gears animation by returning the raw resource id stored in the current theme's
 * Lottie configuration.
 */
package com.work.app.uiCoreCompose.components.lottie.impl

import androidx.compose.runtime.Composable
import com.work.app.uiCoreCompose.components.lottie.LottieProvider
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.serialization.Serializable

/**
 * Lottie provider for the gears animation.
 */
@Serializable
data object GearsLottieProvider : LottieProvider() {
    @Composable
    override fun getRawResId(): Int {
        // The method is composable, so it must run during composition.
        return AppTheme.lottieConfiguration.lottieGears
    }
}
