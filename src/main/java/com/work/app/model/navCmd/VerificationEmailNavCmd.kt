/*
 * Opens the email verification fragment in the mono-colored activity through a global action with
 * no arguments. It hand-writes equals, hashCode and toString over its only constructor value,
 * fromBackStack.
 */
package com.work.app.model.navCmd

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.ui.monoColoredFlow.MonoColoredActivity

class VerificationEmailNavCmd : MonoColoredNavCmd {

    override val zone = NavCmd.Zone.AUTH
    /**
     * There is no initializer here; the secondary constructor assigns it.
     */
    override val fromBackStack: Boolean
    override val fragmentId: Int = R.id.verificationEmailFragment
    override val uniqueLabel: String = "Verification. Email"
    override val flowLabel: String = "VERIFICATION"

    override val emergencyKey: String = "verification"

    override fun createExample(): NavCmd {
        return this
    }

    constructor(fromBackStack: Boolean = false) {
        this.fromBackStack = fromBackStack
    }

    /**
     * Equality depends only on fromBackStack, so two instances with the same flag are equal and
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerificationEmailNavCmd) return false

        return fromBackStack == other.fromBackStack
    }

    override fun hashCode(): Int {
        return fromBackStack.hashCode()
    }

    override fun toString(): String {
        return "VerificationEmailNavCmd(fromBackStack=$fromBackStack)"
    }

    override fun executeWithMonoColoredActivity(
        navController: NavController,
        activity: MonoColoredActivity,
        args: Map<String, Any?>
    ) {
        // The action takes no arguments, so fromBackStack does not reach the destination.
        ActionOnlyNavDirections(
            R.id.action_global_verificationEmailFragment
        ).let { action -> navController.navigate(action) }
    }
}
