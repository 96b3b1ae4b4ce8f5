/*
 * Loads championships for one sport through the base API and turns the time filter into an offset
 * in hours.
 */
package com.work.app.repository.impl

import com.work.app.model.TimeFilter
import com.work.app.network.ApiScope
import com.work.app.repository.ChampionshipsRepository

class ChampionshipsRepositoryImpl(
    private val apiScope: ApiScope
) : ChampionshipsRepository {

    override suspend fun loadChampionships(sportId: Int, timeFilter: TimeFilter) =
        apiScope.baseProvider.getApi().championshipsApi.getChampionships(
            false, sportId, timeFilter.calculateOffsetHours()
        )
}
