/*
 * Shows the SMS problems dialog as a fragment dialog. The Compose and activity entry points each
 * look up a support FragmentManager from the available activity. They pass it to concreteExecute,
 * which shows the dialog, or returns false when no manager was found.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import com.work.app.ui.smsProblemsFlow.SmsProblemsDialog
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.util.getSupportFragmentManagerOrNull

class SmsProblemsDialogCmd : AbstractNavCmd() {
    override val zone = Zone.NOT_AUTH
    override val showType = ShowType.DIALOG
    override val uniqueLabel = "Sms problems dialog"
    override val flowLabel = "Other group"

    override fun createExample(): NavCmd = this

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = concreteExecute(
        fragmentManager = context.findActivity().getSupportFragmentManagerOrNull()
    )

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any =
        concreteExecute(
            fragmentManager = activity.getSupportFragmentManagerOrNull()
        )

    private fun concreteExecute(
        fragmentManager: FragmentManager?
    ): Boolean {
        // No manager, for example when no activity could be found, means no dialog and a false
        // result.
        if (fragmentManager == null) return false
        // The tag lets the FragmentManager find this dialog again by name.
        SmsProblemsDialog().show(fragmentManager, "SmsProblemsDialog")
        return true
    }
}
