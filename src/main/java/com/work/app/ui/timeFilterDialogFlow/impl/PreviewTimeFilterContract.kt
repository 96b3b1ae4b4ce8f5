/*
 * Backs the time filter dialog contract for Compose previews with in-memory state that starts at
 * TODAY. Applying a filter stores it and reports true, and dismissing resets it to ALL.
 */
package com.work.app.ui.timeFilterDialogFlow.impl

import com.work.app.model.TimeFilter
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialogContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.update

/**
 * Моковые данные для ентитти [TimeFilterDialogContract] для Preview в `@Compose`
 */
object PreviewTimeFilterContract: TimeFilterDialogContract {

    private val filterState = MutableStateFlow(TimeFilter.TODAY)
    override val timeFilterState: StateFlow<TimeFilter>
            = filterState

    /**
     * emptyFlow completes without emitting, so a preview never receives a time tick.
     */
    override val timeFlow: Flow<Long> = emptyFlow()
    override fun dismiss() {
        filterState.update { TimeFilter.ALL }
    }

    override fun applyTimeFilter(timeFilter: TimeFilter): Boolean {
        filterState.update { timeFilter }
        return true
    }
}
