@file:JvmName("IslandCardDividerKt")

package com.work.app.uiCoreCompose.components.island

import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.dividerInset

/**
 * Default divider configuration for an [IslandCard].
 */
val defaultIslandCardDivider = IslandCardDivider(
    start = dividerInset,
    end = dividerInset
)

/**
 * Zero-padding divider configuration for an [IslandCard]
 */
val zeroIslandCardDivider = IslandCardDivider(
    start = 0.dp,
    end = 0.dp
)
