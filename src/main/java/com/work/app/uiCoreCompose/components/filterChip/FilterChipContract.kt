package com.work.app.uiCoreCompose.components.filterChip

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

/**
 * Chip events typed by item T, added to the FlexibleCallback members.
 */
interface FilterChipContract<T> : FlexibleCallback {
    fun onFilterChipClick(action: T)

    // The chip body selects and its right image removes; either click toggles the chip's filter.
    fun onChipSelected(item: T) = onFilterChipClick(item)
    fun onChipRemoved(item: T) = onFilterChipClick(item)
}
