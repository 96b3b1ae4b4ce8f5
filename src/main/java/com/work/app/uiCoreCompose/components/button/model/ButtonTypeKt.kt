/*
 * Shared border width that every ButtonType uses by default.
 */
package com.work.app.uiCoreCompose.components.button.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val defaultBorderWidth: Dp = 1.dp
