/*
 * Pairs a label color with a background color; copy stays internal.
 */
package com.work.app.ui.screensFlow.item

import androidx.compose.ui.graphics.Color

@ConsistentCopyVisibility
internal data class NavCmdColorConfig internal constructor(
    val labelColor: Color,
    val backgroundColor: Color,
)
