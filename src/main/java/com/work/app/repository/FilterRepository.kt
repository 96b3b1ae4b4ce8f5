package com.work.app.repository

import com.work.app.model.FilterModel
import com.work.app.model.FilterResetType
import com.work.app.model.Screen
import kotlinx.coroutines.flow.StateFlow

/**
 * filter reads synchronously, filterFlow is for observers; resetting also needs a Screen.
 */
interface FilterRepository<T : FilterModel> {
    val filter: T
    val filterFlow: StateFlow<T>

    fun setFilter(filter: T)
    fun resetFilter(type: FilterResetType, screen: Screen)
}
