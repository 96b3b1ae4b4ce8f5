/*
 * Triggers the shared tech-info executor from KoinHelper and has no UI of its own. Both entry
 * points ignore the context, activity and args, and return true once execute() has been called.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.KoinHelper

class ShareTechInfoDeepLinkNavCmd : AbstractNavCmd(), SilenceNavCmd {
    override val zone = Zone.NOT_AUTH
    override val uniqueLabel = "Share tech info by deepLink"
    override val showType = ShowType.SYSTEM_CALL
    override val flowLabel = "Technical group"

    /**
     * The command holds no state, so the instance itself serves as its example.
     */
    override fun createExample(): NavCmd = this

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = concreteExecute()

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any =
        concreteExecute()

    private fun concreteExecute(): Boolean {
        KoinHelper.shareTechInfoExecutor.execute()
        return true
    }
}
