package com.work.app.uiCoreCompose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Tokens that the history screens read by their value (a file of their own, like DimensCapitalized):
// S20/S28 pad the history QR code sheet, POINT_4_5/POINT_5_5 space the history filter chips.
val S20: Dp = 20.dp
val S28: Dp = 28.dp
val POINT_4_5: Dp = 4.5.dp
val POINT_5_5: Dp = 5.5.dp
