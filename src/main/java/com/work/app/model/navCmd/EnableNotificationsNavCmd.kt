/*
 * Navigates to the enable-notifications screen in the mono-colored activity's graph and passes the
 * screen it was opened from as the argument. Live navigation and generateBundle both use the same
 * generated global action, so both carry identical arguments.
 */
package com.work.app.model.navCmd

import android.os.Bundle
import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.MonoColoredNavigationDirections
import com.work.app.model.Screen
import com.work.app.ui.enableNotificationsFlow.EnableNotificationsFragmentArgs
import com.work.app.ui.monoColoredFlow.MonoColoredActivity

class EnableNotificationsNavCmd(
    private val from: Screen,
    override val fromBackStack: Boolean = false,
) : MonoColoredNavCmd() {

    companion object {
        private val EXAMPLE = EnableNotificationsNavCmd(Screen.SCREENS)
    }

    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel = "Settings group"
    override val fragmentId = R.id.enableNotifications
    override val uniqueLabel = "Enable notifications (ask about screen)"

    override fun executeWithMonoColoredActivity(
        navController: NavController,
        activity: MonoColoredActivity,
        args: Map<String, Any?>
    ) {
        // The args map is ignored; only from reaches the destination.
        val action = MonoColoredNavigationDirections.actionGlobalEnableNotifications(from)
        navController.navigate(action)
    }

    override fun generateBundle(): Bundle {
        // Returns the generated action's arguments, the same bundle that navigate would deliver.
        return MonoColoredNavigationDirections.actionGlobalEnableNotifications(from).arguments
    }

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    override fun description(): String {
        // The base description is computed but discarded, so only the warning text below is
        // returned.
        super.description()
        return "(!!!) If notifications have already enabled screen will be closed after opening"
    }
}
