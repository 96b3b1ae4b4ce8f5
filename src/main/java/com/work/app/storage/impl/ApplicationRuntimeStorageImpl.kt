/*
 * Holds runtime state for VPN status and notification permission in state flows. Both flows are
 * seeded once at construction. The notification flow is refreshed only when
 * areNotificationsAllowed() is called, and the VPN flow is not re-read anywhere here.
 */
package com.work.app.storage.impl

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.work.app.model.VPNStatus
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.util.getVpnStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ApplicationRuntimeStorageImpl(val application: Application) : ApplicationRuntimeStorage {

    val vpnStatusState = MutableStateFlow(application.getVpnStatus())
    val vpnStatusFlow: Flow<VPNStatus> by ::vpnStatusState

    private val notificationsEnabledState = MutableStateFlow(areNotificationsAllowed(application))
    val notificationsEnabledFlow: StateFlow<Boolean> by ::notificationsEnabledState

    /**
     * Queries the system on each call and pushes the answer into the flow, so collectors of
     * notificationsAllowedFlow see a change only after something calls this method.
     */
    override fun areNotificationsAllowed(): Boolean {
        val allowed = areNotificationsAllowed(application)
        notificationsEnabledState.value = allowed
        return allowed
    }

    override val notificationsAllowedFlow: StateFlow<Boolean>
        get() = notificationsEnabledFlow

    private companion object {

        /**
         * Returns true only when the notification manager exists, notifications are enabled for
         * the app, and no channel has importance NONE. For example, one blocked channel out of
         * three gives false. Any exception gives false.
         */
        private fun areNotificationsAllowed(application: Application): Boolean {
            return runCatching {
                val manager =
                    application.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                        ?: return@runCatching false
                // This return leaves the whole function directly and skips getOrDefault, with the
                // same false result.
                if (!manager.areNotificationsEnabled()) return false
                val channels = manager.notificationChannels
                for (channel in channels) {
                    if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                        return@runCatching false
                    }
                }
                true
            }.getOrDefault(false)
        }
    }
}
