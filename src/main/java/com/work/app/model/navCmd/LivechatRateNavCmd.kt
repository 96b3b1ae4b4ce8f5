/*
 * Shows the live chat rating dialog for one LCRating over the current activity's support fragment
 * manager. Both entry points reduce their input to a nullable FragmentManager and delegate to
 * concreteExecute, which builds the dialog arguments and shows the dialog. The result reports
 * whether the dialog was shown. createExample returns a fixed instance built with
 * LCRating.createInitial, so a sample exists without real chat data.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import com.work.app.model.livechat.LCRating
import com.work.app.ui.livechatFlow.rate.LivechatRateDialog
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.util.getSupportFragmentManagerOrNull

/**
 * Shows LivechatRateDialog for the given rating; the NavHostController is never used.
 */
class LivechatRateNavCmd(private val lcRating: LCRating) : AbstractNavCmd() {

    override val zone = NavCmd.Zone.NOT_AUTH

    override val showType = NavCmd.ShowType.DIALOG

    override val flowLabel = "Support group"

    override val uniqueLabel = "Rate livechat thread"

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    private fun concreteExecute(fragmentManager: FragmentManager?): Boolean {
        // With no fragment manager there is no dialog, and false is returned to the caller.
        if (fragmentManager == null) return false

        LivechatRateDialog().apply {
            // Arguments are set before show(), so they are in place when the fragment is created.
            // lcRating is stored as a Serializable under the "lcRating" key.
            arguments = Bundle().apply {
                putBoolean(
                    "firstFlag",
                    true
                )
                putSerializable(
                    "lcRating",
                    lcRating
                )
            }
            show(
                fragmentManager,
                LivechatRateDialog::class.java.name
            )
        }
        return true
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController,
    ): Any {
        val fragmentManagerOrNull =
            context.findActivity().getSupportFragmentManagerOrNull()
        return concreteExecute(fragmentManagerOrNull)
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Boolean {
        val fragmentManagerOrNull =
            activity.getSupportFragmentManagerOrNull()
        return concreteExecute(fragmentManagerOrNull)
    }

    companion object {

        private val EXAMPLE = LivechatRateNavCmd(
            lcRating = LCRating.createInitial(
                "Test",
                "Test",
            )
        )

    }

}
