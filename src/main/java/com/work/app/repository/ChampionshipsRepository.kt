package com.work.app.repository

import com.work.app.model.TimeFilter

interface ChampionshipsRepository {
    /**
     * Returns Any?, so callers cannot rely on a typed or non-null result.
     */
    suspend fun loadChampionships(sportId: Int, timeFilter: TimeFilter): Any?
}
