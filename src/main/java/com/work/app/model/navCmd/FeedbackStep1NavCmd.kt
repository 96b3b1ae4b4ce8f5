/*
 * Opens the first feedback step, rating, in the mono-colored flow through its global navigation
 * action; fragmentId names the same destination.
 */
package com.work.app.model.navCmd

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.ui.monoColoredFlow.MonoColoredActivity

data class FeedbackStep1NavCmd(
        override val fromBackStack : Boolean = false
    ) : MonoColoredNavCmd() {
    override val flowLabel = "Feedback group"
    override val uniqueLabel = "Step 1 (rate)"
    /**
     * The command has no arguments of its own, so it serves as its own example.
     */
    override fun createExample(): NavCmd = this
    override val zone = NavCmd.Zone.NOT_AUTH
    override val fragmentId = R.id.feedbackStep1Fragment
    
    override fun executeWithMonoColoredActivity(navController : NavController, activity : MonoColoredActivity, args : Map<String, Any?>) = navController.navigate(ActionOnlyNavDirections(R.id.action_global_feedbackStep1Fragment))
}
