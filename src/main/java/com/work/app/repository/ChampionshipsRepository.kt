/*
 * Loads championships for one sport id under a given time filter.
 */
package com.work.app.repository

import com.work.api.model.Championship
import com.work.app.model.TimeFilter

interface ChampionshipsRepository {
    suspend fun loadChampionships(sportId: Int, timeFilter: TimeFilter): List<Championship>
}
