package com.work.app.repository

/**
 * Declares only the reset; no way to set a period is declared here.
 */
interface TimelineRepository {
    /**
     * Сбросить период таймлайна по умолчанию
     */
    fun resetTimeline()
}
