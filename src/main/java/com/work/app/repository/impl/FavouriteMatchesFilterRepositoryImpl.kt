/*
 * Holds the favourite-matches filter and adds time-filter updates on top of the shared filter
 * repository base class.
 */
package com.work.app.repository.impl

import com.work.app.model.FavouriteMatchesFilter
import com.work.app.model.FilterModel
import com.work.app.model.TimeFilter
import com.work.app.report.AppReport
import com.work.app.repository.FavouriteMatchesFilterRepository

class FavouriteMatchesFilterRepositoryImpl(
    filterModel: FavouriteMatchesFilter,
    report: AppReport,
) : AbstractFilterRepository<FavouriteMatchesFilter>(filterModel, report),
    FavouriteMatchesFilterRepository {

    override fun setTimeFilter(timeFilter: TimeFilter) {
        // Only the time filter is replaced in a copy of the current filter, and the copy goes
        // through the base setFilter.
        setFilter(filter.copy(withTimeFilter = timeFilter))
    }
}
