/*
 * Opens the native live chat as a separate activity, from either a Compose context or a plain
 * activity. Both entry points resolve an Activity and share concreteExecute. When sendEvent is
 * true, a ChooseSupportEvent for the native chat type is reported before the activity starts.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.NavHostController
import com.work.app.model.SupportType
import com.work.app.report.event.ChooseSupportEvent
import com.work.app.ui.livechatFlow.LivechatActivity
import com.work.app.uiCoreCompose.extensions.findActivity

data class LivechatNativeNavCmd(
    private val sendEvent: Boolean = true,
) : AbstractNavCmd() {

    override val zone = NavCmd.Zone.NOT_AUTH

    override val showType = NavCmd.ShowType.SCREEN

    override val flowLabel = "Support group"

    override val uniqueLabel = "Livechat Native"

    override fun createExample(): NavCmd {
        return this
    }

    private fun concreteExecute(activity: Activity?): Boolean {
        // Without an activity nothing is started or reported, and false tells the caller that the
        // command did not run.
        if (activity == null) return false

        if (sendEvent) {
            val event = ChooseSupportEvent(SupportType.CHAT_NATIVE)
            sendEvent(event)
        }

        val intent = Intent(activity, LivechatActivity::class.java)
        activity.startActivity(
            intent
        )
        return true
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController,
    ): Any {
        return concreteExecute(context.findActivity())
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        return concreteExecute(activity)
    }

}
