/*
 * Chooses between marking every message read or only one given message.
 */
package com.work.app.ui.notificationsFlow.model

import com.work.api.model.Message

sealed class MarkAsReadStrategy {
    data object All : MarkAsReadStrategy()
    data class One(val message: Message) : MarkAsReadStrategy()
}
