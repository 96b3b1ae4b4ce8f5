/*
 * Support entry command that always hands off to the support chat: both execute methods create a
 * new SupportChatNavCmd and return the result of its execute call, passing the same context, args
 * and controller or activity.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import java.io.Serializable

data class SupportNavCmd(
    private val forceOther: Boolean = false,
    private val fromBackStack: Boolean = false
) : AbstractNavCmd(), Serializable {

    override val zone: Zone = Zone.NOT_AUTH

    /**
     * Unlike the chat command it delegates to, which declares SCREEN, this one declares OTHER.
     */
    override val showType: ShowType = ShowType.OTHER

    override val flowLabel: String = "Support group"

    override val uniqueLabel: String = "Support screen"

    override fun createExample(): NavCmd {
        return this
    }

    override fun executeInCompose(context: Context, args: Map<String, Any?>, navHostController: NavHostController): Any {
        return SupportChatNavCmd().execute(context, args, navHostController)
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        return SupportChatNavCmd().execute(activity, args)
    }

}
