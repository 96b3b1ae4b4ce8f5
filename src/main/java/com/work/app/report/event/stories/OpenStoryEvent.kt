/*
 * Reports the opening of a story screen as an analytics event, merging story identifiers with
 * parameters from an optional deeplink bundle.
 */
package com.work.app.report.event.stories

import com.work.app.model.DeeplinkAnalyticsBundle
import com.work.app.model.Screen
import com.work.app.model.formParameters
import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Событие открытия экрана с историей
 */
data class OpenStoryEvent(
    val screen: Screen,
    val storiesId: String,
    val storiesName: String,
    val analyticsBundle: DeeplinkAnalyticsBundle?,
    val currentElementId: String?,
) : BaseEvent() {
    override val name: String = "open_story"

    /**
     * The value type is nullable because story_element_id may be null; on key clashes the bundle's
     * parameters win.
     */
    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        "name" to storiesName,
        "screen" to screen.analyticsValue,
        "story_id" to storiesId,
        "story_element_id" to currentElementId
    ) + analyticsBundle.formParameters()
}
