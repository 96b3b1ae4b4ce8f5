/*
 * Derives an island's shape from an item's place in its group, then maps that shape to outer
 * padding and to divider choices. islandTypeForPosition produces the IslandType, and the other
 * extensions read it. Both divider helpers decide through hasDivider.
 */
package com.work.app.uiCoreCompose.components.island

import androidx.compose.foundation.layout.PaddingValues
import com.work.app.uiCoreCompose.theme.islandSpacing
import com.work.app.uiCoreCompose.zeroPadding
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.flexible.model.PositionInGroup

/**
 * Single and first items get zeroPadding. Extra islandSpacing goes on opposite sides for the other
 * two: above a BOTTOM_ROUNDED item and below a NO_ROUNDED one.
 */
internal fun IslandType.islandTypePadding(): PaddingValues {
    return when (this) {
        IslandType.ALL_ROUNDED,
        IslandType.TOP_ROUNDED -> zeroPadding

        IslandType.BOTTOM_ROUNDED -> PaddingValues(top = islandSpacing)

        IslandType.NO_ROUNDED -> PaddingValues(bottom = islandSpacing)
    }
}

/**
 * Only types with a square bottom (first or middle in a group) report a divider.
 */
internal fun IslandType.hasDivider(): Boolean = when (this) {
    IslandType.ALL_ROUNDED,
    IslandType.BOTTOM_ROUNDED -> false

    IslandType.TOP_ROUNDED,
    IslandType.NO_ROUNDED -> true
}

/**
 * Returns null for ALL_ROUNDED and BOTTOM_ROUNDED; otherwise returns zeroIslandCardDivider.
 */
internal fun IslandType.dividerFor(): IslandCardDivider? {
    return if (this.hasDivider()) zeroIslandCardDivider else null
}

/**
 * Uses the same null cases as dividerFor, but returns defaultIslandCardDivider instead of the zero
 * divider.
 */
internal fun IslandType.secondaryDividerFor(): IslandCardDivider? {
    return if (this.hasDivider()) defaultIslandCardDivider else null
}

internal fun FlexibleItemPosition.islandTypeForPosition(): IslandType {
    // Where the item sits inside its group, from its index and the group size
    val position = this.inGroup
    val groupPosition = when {
        // SINGLE is tested before FIRST, so a lone item at index 0 gets ALL_ROUNDED. For example,
        // value 1 of totalCount 3 fails all three tests and becomes NO_ROUNDED, which hasDivider
        // reports as true.
        position.totalCount == 1 -> PositionInGroup.SINGLE
        position.value == 0 -> PositionInGroup.FIRST
        position.value == position.totalCount - 1 -> PositionInGroup.LAST
        else -> PositionInGroup.NOT_FIRST_AND_NOT_LAST
    }
    return when (groupPosition) {
        PositionInGroup.SINGLE -> IslandType.ALL_ROUNDED
        PositionInGroup.FIRST -> IslandType.TOP_ROUNDED
        PositionInGroup.LAST -> IslandType.BOTTOM_ROUNDED
        PositionInGroup.NOT_FIRST_AND_NOT_LAST -> IslandType.NO_ROUNDED
    }
}
