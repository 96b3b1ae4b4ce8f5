package com.work.app.uiCoreCompose.components.filterChip

import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Chip events typed by item T, added to the ValsaDexCallback members.
 */
interface FilterChipContract<T> : ValsaDexCallback {
    fun onFilterChipClick(action: T)

    // The chip body selects and its right image removes; either click toggles the chip's filter.
    fun onChipSelected(item: T) = onFilterChipClick(item)
    fun onChipRemoved(item: T) = onFilterChipClick(item)
}
