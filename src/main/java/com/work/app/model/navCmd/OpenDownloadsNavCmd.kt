/*
 * Opens the system downloads view as a system call outside the app's own navigation. Both entry
 * points end in concreteExecute. The Compose path first resolves the hosting activity from its
 * context, while the activity path passes its argument straight through. Each returns a Boolean as
 * Any: true only if the intent was started.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.navigation.NavHostController

class OpenDownloadsNavCmd : AbstractNavCmd() {
    override val zone: NavCmd.Zone
        get() = NavCmd.Zone.NOT_AUTH

    override val flowLabel: String
        get() = "Technical group"

    override val uniqueLabel: String
        get() = "Open downloads folder"

    override val showType: NavCmd.ShowType
        get() = NavCmd.ShowType.SYSTEM_CALL

    /**
     * Returns false when there is no activity or no app can handle the intent. Otherwise it returns true once the intent has
     * been started.
     */
    private fun concreteExecute(activity: Activity?): Boolean {
        if (activity == null) return false

        // Bare intent with no data or flags. It is launched from an Activity, so Android does not
        // require FLAG_ACTIVITY_NEW_TASK.
        val openDownloadsIntent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
        try {
            activity.startActivity(openDownloadsIntent)
        } catch (e: ActivityNotFoundException) {
            return false
        }
        return true
    }

    override fun createExample(): NavCmd {
        return this
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        // A Compose context may be a wrapper rather than the activity itself; if unwrapping finds
        // none, the result is false.
        return concreteExecute(context.findActivity())
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        return concreteExecute(activity)
    }
}

// Walks the ContextWrapper chain to the hosting activity, if any
private fun Context.findActivity(): Activity? {
    var current: Context? = this
    // Activity is itself a ContextWrapper, so it is checked inside the loop. The loop stops once a
    // base context is not a wrapper, null included.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
