/*
 * Adds sport and time setters for the main matches filter on top of AbstractFilterRepository. Each
 * setter copies the current filter with one field changed, leaving the other fields as they were,
 * and passes the copy to setFilter.
 */
package com.work.app.repository.impl

import com.work.api.model.Sport
import com.work.app.model.FilterModel
import com.work.app.model.MainMatchesFilter
import com.work.app.model.TimeFilter
import com.work.app.report.AppReport
import com.work.app.repository.MainMatchesFilterRepository

class MainMatchesFilterRepositoryImpl(
    model: MainMatchesFilter,
    report: AppReport
) : AbstractFilterRepository<MainMatchesFilter>(
    model,
    report
), MainMatchesFilterRepository {
    override fun setSportFilter(sport: Sport?) {
        val newFilter = filter.copy(withSport = sport)
        setFilter(newFilter)
    }

    override fun setTimeFilter(timeFilter: TimeFilter) {
        val newFilter = filter.copy(withTimeFilter = timeFilter)
        setFilter(newFilter)
    }
}
