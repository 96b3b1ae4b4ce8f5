/*
 * Callback through which a notifications screen reports the message a user picked.
 */
package com.work.app.ui.notificationsFlow.event

import com.work.api.model.Message

interface NotificationEvents {
    fun onNotificationSelected(message: Message)
}
