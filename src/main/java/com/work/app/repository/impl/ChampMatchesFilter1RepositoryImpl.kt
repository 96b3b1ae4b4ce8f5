/*
 * Filter repository for ChampMatchesFilter1 that adds a time filter setter to
 * AbstractFilterRepository.
 */
package com.work.app.repository.impl

import com.work.app.model.ChampMatchesFilter1
import com.work.app.model.FilterModel
import com.work.app.model.TimeFilter
import com.work.app.report.AppReport
import com.work.app.repository.ChampMatchesFilter1Repository

class ChampMatchesFilter1RepositoryImpl(
    filterModel: ChampMatchesFilter1,
    report: AppReport
) : AbstractFilterRepository<ChampMatchesFilter1>(filterModel, report), ChampMatchesFilter1Repository {

    override fun setTimeFilter(timeFilter: TimeFilter) {
        // Copies the current filter with only the time filter changed and sends it through
        // setFilter.
        setFilter(filter.copy(withTimeFilter = timeFilter))
    }
}
