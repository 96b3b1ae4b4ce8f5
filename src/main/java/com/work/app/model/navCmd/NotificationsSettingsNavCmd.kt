/*
 * Opens the system notification settings for this app through an implicit Intent instead of
 * navigating inside the app. Both entry points call concreteExecute. It returns true when the
 * settings activity was started and false when there is no context or no activity can handle the
 * Intent, showing a toast only in that second case.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.NavHostController
import com.work.app.util.showNoAppToast

class NotificationsSettingsNavCmd : AbstractNavCmd() {
    override val zone: Zone = Zone.NOT_AUTH

    override val showType = ShowType.SYSTEM_CALL

    override val flowLabel: String = "Settings group"

    override val uniqueLabel: String = "System notifications"

    override fun createExample(): NavCmd {
        return this
    }

    override fun executeInCompose(context: Context, args: Map<String, Any?>, navHostController: NavHostController): Any {
        return concreteExecute(context)
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        return concreteExecute(activity)
    }

    private fun concreteExecute(context: Context?): Any {
        // executeWithActivity may pass a null activity. That case returns false and shows no
        // toast.
        if (context == null) return false
        val i = Intent()
        // The literals match Settings.ACTION_APP_NOTIFICATION_SETTINGS and
        // Settings.EXTRA_APP_PACKAGE. The package name tells the settings screen which app to
        // show.
        i.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        i.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)

        // Try to open system notification settings
        if (i.resolveActivity(context.packageManager) != null) {
            context.startActivity(i)
            return true
        } else {
            context.showNoAppToast()
            return false
        }
    }
}
