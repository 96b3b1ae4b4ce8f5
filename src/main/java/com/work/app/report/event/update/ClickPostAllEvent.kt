/*
 * Describes a click_post_all analytics event whose only parameter is the screen's analytics value.
 */
package com.work.app.report.event.update

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

internal class ClickPostAllEvent(val screen: Screen) : BaseEvent() {

    override val name: String
        get() = eventName

    /**
     * Screen is non-null here, so the map always has exactly one key, screen.
     */
    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        Keys.SCREEN to screen.analyticsValue
    )

    private companion object {
        private const val eventName = "click_post_all"

        object Keys {
            const val SCREEN = "screen"
        }
    }
}
