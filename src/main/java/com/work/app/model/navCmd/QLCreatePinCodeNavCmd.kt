/*
 * Opens the PIN-code creation fragment inside the mono-colored activity flow, in the authenticated
 * zone, through the global generated action whose target fragmentId also names. The command takes
 * no arguments, so it serves as its own example.
 */
package com.work.app.model.navCmd

import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.MonoColoredNavigationDirections
import com.work.app.ui.monoColoredFlow.MonoColoredActivity

class QLCreatePinCodeNavCmd(override val fromBackStack: Boolean = false) : MonoColoredNavCmd() {
    override val zone: NavCmd.Zone
        get() = NavCmd.Zone.AUTH
    override val flowLabel: String
        get() = "PIN-code/Biometric group"
    override val uniqueLabel: String
        get() = "Create PIN-code"
    override val fragmentId: Int
        get() = R.id.qlCreatePinCodeFragment

    override fun executeWithMonoColoredActivity(
        navController: NavController,
        activity: MonoColoredActivity,
        args: Map<String, Any?>,
    ) {
        navController.navigate(MonoColoredNavigationDirections.actionGlobalQlCreatePinCodeFragment())
    }

    override fun createExample(): NavCmd {
        return this
    }
}
