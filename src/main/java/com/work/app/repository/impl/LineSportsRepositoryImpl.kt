/*
 * Loads line sports for a time filter by passing its hour offset to the sports API. It then marks
 * entries disabled according to remote settings. Every call fetches again; nothing is cached here.
 */
package com.work.app.repository.impl

import com.work.app.model.TimeFilter
import com.work.app.model.applyDisabled
import com.work.app.network.ApiScope
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.LineSportsRepository

internal class LineSportsRepositoryImpl(
    private val apiScope: ApiScope,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : LineSportsRepository {

    override suspend fun loadLineSports(
        timeFilter: TimeFilter
    ) = apiScope.baseProvider.getApi().sportsApi
        .getLineSports(timeFilter.calculateOffsetHours())
        .applyDisabled(remoteSettingsGetter)

}
