/*
 * Reports a click on a notifications filter, sending the filter type and the screen's analytics
 * value.
 */
package com.work.app.report.event

import com.work.app.model.Screen

import java.io.Serializable

class ClickNotificationsFilter(
    val type: String,
    val screen: Screen
) : BaseEvent() {
    override val name: String = "click_notifications_filter"

    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "screen" to screen.analyticsValue,
            "type" to type
        )
}
