/*
 * Opens the screen that shows verification has succeeded, using a global action with no arguments
 * inside the mono-colored activity.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import androidx.annotation.IdRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.ui.monoColoredFlow.MonoColoredActivity

/**
 * Navigate to the fragment displaying successful verification
 */
data class VerificationSuccessNavCmd(
    override val fromBackStack: Boolean = false,
) : MonoColoredNavCmd() {

    override val zone: Zone = Zone.AUTH

    @IdRes
    override val fragmentId: Int = R.id.verificationSuccessFragment

    override val uniqueLabel: String = "Verification. Success"

    override val flowLabel: String = "VERIFICATION"

    override val emergencyKey: String get() = "verification"

    override fun executeWithMonoColoredActivity(navController: NavController,  activity: MonoColoredActivity, args: Map<String, Any?>) {
        // Only the action id is sent, so nothing from the args map reaches the success screen.
        val directions = ActionOnlyNavDirections(R.id.action_global_verificationSuccessFragment)

        navController.navigate(directions)
    }

    override fun createExample(): NavCmd = this

}
