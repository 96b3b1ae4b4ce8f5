/*
 * Starts the sharing of the events log by running an action taken from KoinHelper, and does no
 * work of its own. Both entry points ignore their context, activity and args and always report
 * true, even when no activity is present. createExample returns this same instance.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.KoinHelper

class ShareEventsLogNavCmd : AbstractNavCmd(), SilenceNavCmd {

    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.SYSTEM_CALL
    override val flowLabel = "Technical group"
    override val uniqueLabel = "Share \"Events\" log"

    private fun concreteExecute(): Boolean {
        // Any result of execute is discarded, so the true below means only that the action was
        // invoked.
        KoinHelper.eventsLogActions.execute()
        return true
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        return concreteExecute()
    }

    override fun executeWithActivity(
        activity: Activity?,
        args: Map<String, Any?>
    ): Any {
        return concreteExecute()
    }

    override fun createExample(): NavCmd {
        return this
    }
}
