package com.work.app.uiCoreCompose.components.lottie.impl

import androidx.compose.runtime.Composable
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.lottie.LottieProvider
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.serialization.Serializable

/**
 * Lottie provider for the eye close-to-open animation.
 */
@Serializable
data object EyeCloseToOpenLottieProvider : LottieProvider() {
    @Composable
    override fun getRawResId(): Int {
        // The theme's Lottie configuration is read, but its value is not used here
        AppTheme.lottieConfiguration

        // This id is fixed, so the animation stays the same whatever Lottie configuration the
        // theme supplies.
        return R.raw.lottie_temp_eye_close_to_open
    }
}
