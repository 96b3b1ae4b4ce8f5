/*
 * Opens the bet-sharing screen as a separate Activity and passes it the placed bet, the
 * originating screen and the hide-ordinar flag as intent extras. The Compose and plain-Activity
 * entry points both lead into one private launcher, and neither uses its args or nav controller.
 * The launcher reports whether the launch happened. A single example built from fake bet data
 * backs createExample.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.NavHostController
import com.work.api.model.PlacedBet
import com.work.app.model.Screen
import com.work.app.model.fakePlacedBetOrdinar
import com.work.app.ui.shareBetFlow.ShareBetActivity
import com.work.app.uiCoreCompose.extensions.findActivity

class ShareBetNavCmd(
    private val placedBet: PlacedBet,
    private val fromScreen: Screen,
    private val hideOrdinar: Boolean,
) : AbstractNavCmd() {

    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.SCREEN
    override val flowLabel = "Bet history group"
    override val uniqueLabel = "Share bet"

    /**
     * Returns false and launches nothing when there is no activity, so callers get a Boolean
     * instead of a crash.
     */
    private fun concreteExecute(activity: Activity?): Boolean {
        if (activity == null) return false

        val intent = Intent(activity, ShareBetActivity::class.java)
        // These string keys are the only link to the receiving activity, so renaming one here
        // needs the same change where the extras are read.
        intent.putExtra("ShareBetActivity_hide_ordinar", hideOrdinar)
        intent.putExtra("ShareBetActivity_placed_bet", placedBet)
        intent.putExtra("ShareBetActivity_from_screen", fromScreen)
        activity.startActivity(intent)
        return true
    }

    override fun executeInCompose(context: Context, args: Map<String, Any?>, navHostController: NavHostController): Any {
        // The Compose context is turned into an Activity through findActivity, and a null result
        // makes the command report false.
        return concreteExecute(activity = context.findActivity())
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        return concreteExecute(activity)
    }

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    companion object {
        /**
         * Built once with the companion object, so createExample returns this same instance on
         * every call.
         */
        private val EXAMPLE = ShareBetNavCmd(
            placedBet = fakePlacedBetOrdinar,
            fromScreen = Screen.SCREENS,
            hideOrdinar = false,
        )
    }
}
