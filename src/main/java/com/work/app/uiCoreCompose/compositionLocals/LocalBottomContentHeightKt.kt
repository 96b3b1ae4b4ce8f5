package com.work.app.uiCoreCompose.compositionLocals

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The height of the content that overlays the bottom of a screen. It falls back to 0.dp.
 */
val LocalBottomContentHeight = compositionLocalOf<Dp> { 0.dp }
