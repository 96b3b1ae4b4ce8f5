/*
 * Describes a click_update_button analytics event whose one parameter is the screen's analytics
 * value.
 */
package com.work.app.report.event.update

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

internal class ClickUpdateButtonEvent(val screen: Screen) : BaseEvent() {

    override val name: String
        get() = eventName

    /**
     * Always one entry, and the screen cannot be null, unlike in the unauthorized click events.
     */
    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        Keys.SCREEN to screen.analyticsValue
    )

    private companion object {
        private const val eventName = "click_update_button"

        object Keys {
            const val SCREEN = "screen"
        }
    }
}
