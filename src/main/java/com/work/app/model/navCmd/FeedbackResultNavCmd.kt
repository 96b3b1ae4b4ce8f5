/*
 * Moves the mono-colored flow to the final feedback screen by firing the global action to
 * feedbackResultFragment, with fragmentId naming that destination.
 */
package com.work.app.model.navCmd

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.ui.monoColoredFlow.MonoColoredActivity

data class FeedbackResultNavCmd(
        override val fromBackStack : Boolean = false
    ) : MonoColoredNavCmd() {
    override val flowLabel = "Feedback group"
    override val uniqueLabel = "Step 3 (finish)"
    override fun createExample(): NavCmd = this
    override val zone = NavCmd.Zone.NOT_AUTH
    override val fragmentId = R.id.feedbackResultFragment
    
    /**
     * An ActionOnlyNavDirections carries no arguments, so this screen receives none from the
     * command.
     */
    override fun executeWithMonoColoredActivity(navController : NavController, activity : MonoColoredActivity, args : Map<String, Any?>) = navController.navigate(ActionOnlyNavDirections(R.id.action_global_feedbackResultFragment))
}
