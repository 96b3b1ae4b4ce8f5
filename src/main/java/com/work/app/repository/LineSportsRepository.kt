package com.work.app.repository

import com.work.app.model.TimeFilter

interface LineSportsRepository {
    /**
     * Takes only a TimeFilter, no sport id; the result is untyped Any?.
     */
    suspend fun loadLineSports(timeFilter: TimeFilter): Any?
}
