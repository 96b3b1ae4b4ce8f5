package com.work.app.uiCoreCompose.components.island

import androidx.compose.ui.unit.Dp

/**
 * A divider style for an [IslandCard].
 *
 * @param start The amount of horizontal space between the divider and the start edge of the island card.
 *
 * @param end The amount of horizontal space between the divider and the end edge of the island card.
 */
data class IslandCardDivider(
    val start: Dp,
    val end: Dp
)
