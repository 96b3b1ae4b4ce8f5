/*
 * A composition local for the active LottieConfigurationModel; reading it with no provider above
 * throws.
 */
package com.work.app.uiCoreCompose.theme.lotties

import androidx.compose.runtime.compositionLocalOf

val LocalLottieConfiguration = compositionLocalOf<LottieConfigurationModel> { error("No LottieConfigurationModel provided") }
