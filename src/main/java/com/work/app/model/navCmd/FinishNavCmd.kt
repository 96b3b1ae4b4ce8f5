/*
 * Closes the current screen by finishing its hosting Activity. It either unwraps a Compose context
 * to find that Activity or uses the Activity it is given.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.navigation.NavHostController

class FinishNavCmd : AbstractNavCmd() {
    override val flowLabel = "Technical group"
    override val uniqueLabel = "Close current screen"
    override fun createExample(): NavCmd = this
    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.SYSTEM_CALL
    override fun description(): String = "ATTENTION! Current screen will be closed without the possibility of returning"
    
    override fun executeInCompose(context: Context, args: Map<String, Any?>, navHostController: NavHostController) : Any {
        // the hosting activity is reached through the chain of context wrappers
        var current: Context? = context
        // The Activity check is needed because an Activity is itself a ContextWrapper; without it
        // the loop would step past the Activity into its base context.
        while (current is ContextWrapper && current !is Activity) current = current.baseContext
        (current as? Activity)?.run { finish() }
        // Returns true even when no Activity was found and nothing was closed.
        return true
    }
    
    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Boolean { activity?.run { finish() }; return true }
}
