package com.work.app.repository

import com.work.api.model.Sport
import com.work.app.model.TimeFilter

interface LineSportsRepository {
    /**
     * Takes only a TimeFilter, no sport id.
     */
    suspend fun loadLineSports(timeFilter: TimeFilter): List<Sport>
}
