/*
 * Declares a matches-filter repository whose behaviour comes entirely from
 * AbstractFilterRepository, built from a MatchesFilter settings model and an AppReport.
 */
package com.work.app.repository.impl

import com.work.app.model.FilterModel
import com.work.app.model.MatchesFilter
import com.work.app.report.AppReport
import com.work.app.repository.MatchesFilterRepository

class MatchesFilterRepositoryImpl(
        settingsModel: MatchesFilter,
        appReport: AppReport
) : AbstractFilterRepository<MatchesFilter>(settingsModel, appReport), MatchesFilterRepository
