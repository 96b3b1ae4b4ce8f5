/*
 * Shows ShareBetDialog as a fragment dialog, passing the originating Screen in its arguments under
 * "fromScreen". Both entry points look up a support FragmentManager from a possibly null Activity
 * and hand it to concreteExecute. concreteExecute returns false when no manager is found and true
 * after calling show.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import com.work.app.model.Screen
import com.work.app.ui.shareBetFlow.ShareBetDialog
import com.work.app.uiCoreCompose.extensions.getActivity
import com.work.app.util.getSupportFragmentManagerOrNull

data class ShareBetDialogCmd(
    private val fromScreen: Screen,
) : AbstractNavCmd() {
    override val uniqueLabel: String = "Share bet process"
    override val flowLabel: String = "Bet history group"
    override val zone: Zone = Zone.NOT_AUTH
    override val showType: ShowType = ShowType.DIALOG

    private fun concreteExecute(fragmentManager: FragmentManager?): Boolean {
        if (fragmentManager == null) return false

        val bundle = Bundle()
        // putSerializable needs Screen to be Serializable, and the key string has to match
        // whatever reads these arguments.
        bundle.putSerializable("fromScreen", fromScreen)
        val fragment = ShareBetDialog()
        fragment.arguments = bundle
        // The class name is used as the fragment tag. show commits a fragment transaction rather
        // than displaying the dialog right away.
        fragment.show(fragmentManager, ShareBetDialog::class.java.name)

        return true
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = concreteExecute(context.getActivity().getSupportFragmentManagerOrNull())

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any =
        concreteExecute(activity.getSupportFragmentManagerOrNull())

    override fun createExample(): NavCmd = EXAMPLE

    companion object {
        /**
         * Screen.SCREENS is used only to build the example command.
         */
        private val EXAMPLE = ShareBetDialogCmd(Screen.SCREENS)
    }

}
