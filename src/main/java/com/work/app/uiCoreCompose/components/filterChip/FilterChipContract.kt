package com.work.app.uiCoreCompose.components.filterChip

import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Chip events typed by item T, added to the ValsaDexCallback members.
 */
interface FilterChipContract<T> : ValsaDexCallback {
    fun onChipSelected(item: T)
    fun onChipRemoved(item: T)
}
