/*
 * Composition local for the current drawable configuration; reading it without a provider throws
 * IllegalStateException.
 */
package com.work.app.uiCoreCompose.theme.drawables

import androidx.compose.runtime.compositionLocalOf

val LocalDrawableConfiguration =
    compositionLocalOf<DrawableConfigurationModel> { error("Drawableconfiguration is required") }
