/*
 * Holds the fixed analytics screen value under which the notification opt-in flow reports its
 * setting change.
 */
package com.work.app.ui.enableNotificationsFlow.model

import com.work.app.model.Screen

object EnableNotificationsConstants {
    val enableNotificationsScreen = Screen(analyticsValue = "enable_notifications")
}
