/*
 * Hands both entry points over to a new VerificationNavCmd, passing the activity, or the Compose
 * context and NavHostController, together with the args. It returns whatever that command's
 * execute returns. The command holds no state, so it serves as its own example.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController

class ResolveIdentificationFromVideoPlayerNavCmd : AbstractNavCmd() {
    override val zone: NavCmd.Zone
        get() = NavCmd.Zone.AUTH
    override val showType: NavCmd.ShowType
        get() = NavCmd.ShowType.OTHER
    override val flowLabel: String
        get() = "VERIFICATION"
    override val uniqueLabel: String
        get() = "Identification. Switch to verification"

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        return VerificationNavCmd().execute(activity, args)
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController,
    ): Any {
        return VerificationNavCmd().execute(context, args, navHostController)
    }

    override fun createExample(): NavCmd {
        return this
    }
}
