/*
 * Reports a click on a story as an analytics event that combines the story's position, type,
 * screen and name with optional deeplink parameters.
 */
package com.work.app.report.event.stories

import com.work.app.model.DeeplinkAnalyticsBundle
import com.work.app.model.Screen
import com.work.app.model.formParameters
import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Событие клика по сторис
 */
data class ClickStoryEvent(
    val id: String,
    val type: StorySeenType,
    val index: Int,
    val screen: Screen,
    val storiesName: String,
    val deeplinkAnalyticsBundle: DeeplinkAnalyticsBundle?,
) : BaseEvent() {
    override val name: String = "click_story"

    /**
     * index is sent under the key from; formParameters is called even when the bundle is null, and
     * its entries override same-named keys here.
     */
    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        "from" to index,
        "name" to storiesName,
        "type" to type.value,
        "screen" to screen.analyticsValue,
        "story_id" to id
    ) + deeplinkAnalyticsBundle.formParameters()
}
