/*
 * Holds the shared screen identifier for the notifications history screen.
 */
package com.work.app.ui.notificationsFlow.model

import com.work.app.model.Screen

object NotificationsConstants {
    val notificationsHistoryScreen = Screen("notifications_history")
}
