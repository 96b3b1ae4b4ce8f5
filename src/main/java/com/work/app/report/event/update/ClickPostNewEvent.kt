/*
 * Describes a click_post_new analytics event that reports only which screen the click came from.
 */
package com.work.app.report.event.update

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

internal class ClickPostNewEvent(val screen: Screen) : BaseEvent() {

    override val name: String
        get() = eventName

    /**
     * A single entry; the value is read from screen.analyticsValue each time the getter runs.
     */
    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        Keys.SCREEN to screen.analyticsValue
    )

    private companion object {
        private const val eventName = "click_post_new"

        object Keys {
            const val SCREEN = "screen"
        }
    }
}
