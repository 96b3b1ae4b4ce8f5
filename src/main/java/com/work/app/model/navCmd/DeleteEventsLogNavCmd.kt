/*
 * Clears the events log through KoinHelper whenever it is executed, from an Activity or from
 * Compose, and needs neither to do so.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.KoinHelper

class DeleteEventsLogNavCmd: AbstractNavCmd(), SilenceNavCmd {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.OTHER
    override val uniqueLabel = "Delete \"Events\" log"
    override val flowLabel = "Technical group"

    /**
     * Both entry points share this body. It returns true without checking what delete() did, and
     * it ignores the activity, the args and the NavHostController.
     */
    private fun concreteExecute(): Boolean {
        KoinHelper.eventsLogActions.delete()
        return true
    }

    override fun createExample() = this

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>) = concreteExecute()

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ) = concreteExecute()
}
