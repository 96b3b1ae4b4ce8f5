package com.work.app.uiCoreCompose.theme.typography

import androidx.compose.runtime.compositionLocalOf

/**
 * Compose CompositionLocal for providing [TextStyles] throughout the UI tree.
 */
val LocalTextStyles = compositionLocalOf { LightTextStyles }
