/*
 * Keeps one filter model in a MutableStateFlow that starts at the default and exposes it
 * read-only; setFilter replaces it, and resetFilter brings back the default.
 */
package com.work.app.repository.impl

import com.work.app.model.FilterModel
import com.work.app.model.FilterResetType
import com.work.app.model.Screen
import com.work.app.report.AppReport
import com.work.app.report.event.ClickResetFiltersEvent
import com.work.app.repository.FilterRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class AbstractFilterRepository<T: FilterModel>(
    private val default: T,
    private val appReport: AppReport
): FilterRepository<T> {

    private val filterState: MutableStateFlow<T> = MutableStateFlow(default)

    override val filterFlow: StateFlow<T> = filterState

    override val filter
        get() = filterState.value

    override fun resetFilter(type: FilterResetType, screen: Screen) {
        val filter = this.filter
        // If the filter already equals the default, no reset event is logged and nothing changes.
        if (filter == default) return
        // The event carries the filter as it was before setFilter, so it reports the state that
        // was reset.
        ClickResetFiltersEvent(
            type,
            screen,
            filter.toAllEnabledModels()
        ).also(appReport::logEvent)
        setFilter(default)
    }

    override fun setFilter(value: T) {
        filterState.value = value
    }
}
