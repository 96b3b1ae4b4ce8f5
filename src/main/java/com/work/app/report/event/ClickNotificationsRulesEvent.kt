/*
 * Reports a click on a notification's rules, tagged with the notification id and the screen where
 * it happened.
 */
package com.work.app.report.event

import com.work.app.model.Screen

import java.io.Serializable

class ClickNotificationsRulesEvent(
    val notificationId: String,
    val screen: Screen
) : BaseEvent() {
    override val name: String = "click_notifications_rules"

    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "screen" to screen.analyticsValue,
            "notification_id" to notificationId
        )
}
