/*
 * Opens the phone verification screen inside the mono-colored activity through a global action
 * that carries no arguments.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import androidx.annotation.IdRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.ui.monoColoredFlow.MonoColoredActivity

/**
 * Navigate to the phone verification fragment
 */
data class VerificationPhoneNavCmd(
    override val fromBackStack: Boolean = false,
    ) : MonoColoredNavCmd() {

    override val zone: Zone = Zone.AUTH

    @IdRes
    override val fragmentId: Int = R.id.verificationPhoneFragment

    override val uniqueLabel: String = "Verification. Phone"

    override val flowLabel: String = "VERIFICATION"

    override val emergencyKey: String get() = "verification"

    override fun executeWithMonoColoredActivity(navController: NavController,  activity: MonoColoredActivity,args: Map<String, Any?>) {
        // ActionOnlyNavDirections holds only the action id and empty arguments. The args map
        // passed in is ignored, and the screen gets nothing from it.
        val directions = ActionOnlyNavDirections(R.id.action_global_verificationPhoneFragment)

        navController.navigate(directions)
    }

    override fun createExample(): NavCmd = this

}
