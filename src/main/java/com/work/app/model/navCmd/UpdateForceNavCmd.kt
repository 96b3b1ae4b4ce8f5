/*
 * Opens the forced-update screen inside the mono-colored activity and passes the update source and
 * optional description text as destination arguments. Callers from Compose or from another
 * activity go through the parent's executeWithOtherActivity and then close the calling activity
 * when finishCurrent is true. Inside the mono-colored activity it navigates the NavController with
 * the global action instead. generateBundle builds its arguments with the same action call, so
 * both routes carry the same data.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.olimp.app.R
import com.work.app.MonoColoredNavigationDirections
import com.work.app.model.Defaults
import com.work.app.model.UpdateBy
import com.work.app.ui.monoColoredFlow.MonoColoredActivity
import com.work.app.ui.updateFlow.forceScreen.ForceUpdateFragmentArgs
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.uiCoreCompose.extensions.findActivity

data class UpdateForceNavCmd(
    private val updateBy: UpdateBy,
    private val finishCurrent: Boolean = true,
    private val descriptionText: String?
) : MonoColoredNavCmd() {
    companion object {
        /**
         * finishCurrent is false here, so running the sample leaves the current activity open.
         */
        private val EXAMPLE =
            UpdateForceNavCmd(Defaults.updateBy, descriptionText = null, finishCurrent = false)
    }

    override val uniqueLabel: String = "Force"
    override val flowLabel: String = "Update group"
    override val zone = NavCmd.Zone.NOT_AUTH
    override val fromBackStack: Boolean = false
    override val fragmentId: Int = R.id.updateForceFragment

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        // This calls the parent implementation, not this class's override, so the finish step
        // below runs only once.
        super.executeWithOtherActivity(context.findActivity())
        if (finishCurrent) {
            context.findActivity()?.finish()
        }
        // True is returned even when findActivity finds no activity.
        return true
    }

    override fun executeWithMonoColoredActivity(
        navController: NavController,
        activity: MonoColoredActivity,
        args: Map<String, Any?>
    ) {
        navController.navigate(
            MonoColoredNavigationDirections.actionGlobalUpdateForceFragment(
                updateBy,
                descriptionText
            )
        )
    }

    override fun executeWithOtherActivity(activity: Activity) {
        // The parent runs first, and the activity is finished only afterwards; with finishCurrent
        // false the caller stays open.
        super.executeWithOtherActivity(activity)
        if (finishCurrent) {
            activity.finish()
        }
    }

    override fun generateBundle(): Bundle {
        return MonoColoredNavigationDirections.actionGlobalUpdateForceFragment(updateBy, descriptionText).arguments
    }
}
