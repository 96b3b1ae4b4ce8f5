/*
 * Reports a click on a single notification, identified only by its id.
 */
package com.work.app.report.event

import java.io.Serializable

class ClickNotificationsItemEvent(val notificationId: String) : BaseEvent() {
    override val name: String = "click_notifications_item"

    override val eventParameters: Map<String, Serializable>
        get() = mapOf("notification_id" to notificationId)
}
