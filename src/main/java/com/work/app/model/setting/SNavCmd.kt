/*
 * Base for settings commands: fixes the zone to NOT_AUTH, the show type to OTHER and the flow
 * label for every subclass. Both the Compose and the activity entry points go to the single
 * abstract execute and return true once it returns.
 */
package com.work.app.model.setting

import android.app.Activity
import android.content.Context

import androidx.navigation.NavHostController

import com.work.app.model.navCmd.AbstractNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.ToastNavCmd

abstract class SNavCmd : AbstractNavCmd() {
    final override val zone: NavCmd.Zone = NavCmd.Zone.NOT_AUTH
    final override val showType: NavCmd.ShowType = NavCmd.ShowType.OTHER
    final override val flowLabel: String = "Other group"

    /**
     * Settings commands have no real example, so a toast command is returned in its place.
     */
    final override fun createExample(): NavCmd = ToastNavCmd("Setting-Nav-Cmd don't have an example")

    // Settings commands run against the hosting activity, if the context is one
    final override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = (context as? Activity).let { activity ->
        execute(activity)
        true
    }

    final override fun executeWithActivity(
        activity: Activity?,
        args: Map<String, Any?>,
    ): Any {
        execute(activity)
        return true
    }

    abstract fun execute(activity: Activity?)
}
