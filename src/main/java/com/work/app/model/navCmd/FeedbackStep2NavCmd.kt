/*
 * Opens the comment step of the feedback flow and passes isLike to it through the generated
 * MonoColoredNavigationDirections action.
 */
package com.work.app.model.navCmd

import android.os.Bundle
import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.MonoColoredNavigationDirections
import com.work.app.ui.feedback.step2.Step2FragmentArgs
import com.work.app.ui.monoColoredFlow.MonoColoredActivity

data class FeedbackStep2NavCmd(
        private val isLike: Boolean,
        override val fromBackStack : Boolean = false
    ) : MonoColoredNavCmd() {
    override val flowLabel = "Feedback group"
    override val uniqueLabel = "Step 2 (comment)"
    /**
     * A shared instance with isLike set to true serves as the example, because the command cannot
     * be built without that argument.
     */
    override fun createExample(): NavCmd = EXAMPLE
    override val zone = NavCmd.Zone.NOT_AUTH
    override val fragmentId = R.id.feedbackStep2Fragment
    
    override fun executeWithMonoColoredActivity(navController : NavController, activity : MonoColoredActivity, args : Map<String, Any?>) = navController.navigate(MonoColoredNavigationDirections.actionGlobalFeedbackStep2Fragment(isLike))
    
    /**
     * Builds the same action as executeWithMonoColoredActivity and returns only its arguments, so
     * this bundle matches what navigation would deliver.
     */
    override fun generateBundle() : Bundle { return MonoColoredNavigationDirections.actionGlobalFeedbackStep2Fragment(isLike).arguments }
    
    companion object {
        private val EXAMPLE = FeedbackStep2NavCmd(true)
    }
}
