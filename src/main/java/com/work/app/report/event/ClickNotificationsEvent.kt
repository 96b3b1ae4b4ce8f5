/*
 * Singleton analytics event for opening notifications; it carries no parameters.
 */
package com.work.app.report.event

import java.io.Serializable

object ClickNotificationsEvent : BaseEvent() {
    override val name: String = "click_notifications"

    override val eventParameters: Map<String, Serializable>
        get() = emptyMap()
}
