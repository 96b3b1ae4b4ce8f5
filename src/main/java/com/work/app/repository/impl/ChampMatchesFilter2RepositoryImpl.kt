/*
 * Binds AbstractFilterRepository to ChampMatchesFilter2 and adds no members, so all of its
 * behaviour comes from the base class.
 */
package com.work.app.repository.impl

import com.work.app.model.ChampMatchesFilter2
import com.work.app.model.FilterModel
import com.work.app.report.AppReport
import com.work.app.repository.ChampMatchesFilter2Repository

class ChampMatchesFilter2RepositoryImpl(
    filterModel: ChampMatchesFilter2,
    report: AppReport
) : AbstractFilterRepository<ChampMatchesFilter2>(filterModel, report), ChampMatchesFilter2Repository
