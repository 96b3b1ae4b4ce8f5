/*
 * Hides the soft keyboard as a system-call command; the Activity and Compose overloads both pass
 * their context to one routine, which does nothing when that context is null.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.util.hideKeyboard

class HideKeyboardNavCmd : NavCmd {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.SYSTEM_CALL
    override val flowLabel = "Technical group"
    override val uniqueLabel = "Try to hide keyboard if opened"

    /**
     * The command has no state, so it serves as its own example.
     */
    override fun createExample(): NavCmd = this

    override fun execute(
        activity: Activity?,
        args: Map<String, Any?>
    ) {
        concreteExecute(activity)
    }

    override fun execute(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ) {
        concreteExecute(context)
    }

    private fun concreteExecute(
        context: Context?
    ) {
        if (context == null) return
        context.hideKeyboard()
    }
}
