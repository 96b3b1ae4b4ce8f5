/*
 * Declares what a time filter dialog needs: a flow of time values, the current filter as state, a
 * call that applies a filter and returns a Boolean, and dismissal.
 */
package com.work.app.ui.timeFilterDialogFlow

import com.work.app.model.TimeFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface TimeFilterDialogContract {

    val timeFlow: Flow<Long>

    val timeFilterState: StateFlow<TimeFilter>

    fun applyTimeFilter(timeFilter: TimeFilter): Boolean

    fun dismiss()

}
