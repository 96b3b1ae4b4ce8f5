/*
 * Ties the shared filter repository base to the live-matches filter model and report, adding no
 * members of its own.
 */
package com.work.app.repository.impl

import com.work.app.model.FilterModel
import com.work.app.model.LiveMatchesFilter
import com.work.app.report.AppReport
import com.work.app.repository.LiveMatchesFilterRepository

internal class LiveMatchesFilterRepositoryImpl(
    model: LiveMatchesFilter,
    report: AppReport
) : AbstractFilterRepository<LiveMatchesFilter>(model,report),LiveMatchesFilterRepository
