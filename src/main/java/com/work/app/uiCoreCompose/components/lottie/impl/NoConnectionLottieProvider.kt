package com.work.app.uiCoreCompose.components.lottie.impl

import androidx.compose.runtime.Composable
import com.work.app.uiCoreCompose.components.lottie.LottieProvider
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.serialization.Serializable

/**
 * Lottie provider for showing issues with an internet connection.
 *
 * The resource is taken from [AppTheme.getLottieConfiguration].
 */
@Serializable
data object NoConnectionLottieProvider : LottieProvider() {
    /**
     * Composable because the resource is looked up from the current theme during composition.
     */
    @Composable
    override fun getRawResId(): Int {
        // This is read on every call, so a theme change yields that theme's connection animation.
        return AppTheme.lottieConfiguration.lottieNoConnection
    }
}
