package com.work.app.repository

import com.work.api.model.Timeline
import com.work.app.model.Resource
import kotlinx.coroutines.flow.Flow

/**
 * The timeline of one match and its reset; no way to set a period is declared here.
 */
interface TimelineRepository {
    val timelineFlow: Flow<Resource<Timeline>>

    /**
     * Сбросить период таймлайна по умолчанию
     */
    fun resetTimeline()
}
