/*
 * Single-method callback that asks for filters to be cleared by reset type.
 */
package com.work.app.uiCoreCompose.components.filterChip

import com.work.app.model.FilterResetType

fun interface ClearFilterChipContract {
    fun onClearRequested(resetType: FilterResetType)
}
