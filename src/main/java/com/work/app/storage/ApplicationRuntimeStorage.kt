package com.work.app.storage

import kotlinx.coroutines.flow.StateFlow

/**
 * areNotificationsAllowed gives a one-off answer, while notificationsAllowedFlow always holds a current value for new
 * collectors.
 */
interface ApplicationRuntimeStorage {
    fun areNotificationsAllowed(): Boolean

    /**
     * As a StateFlow, it replays the latest notifications-allowed state to every new collector.
     */
    val notificationsAllowedFlow: StateFlow<Boolean>
}
