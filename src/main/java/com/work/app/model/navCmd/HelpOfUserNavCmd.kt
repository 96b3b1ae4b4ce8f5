/*
 * Shows a help dialog picked by a string key, as a dialog command usable without sign-in. Both
 * entry points ignore their context and arguments and call one routine. That routine wraps the key
 * in a HelpOfUserCDR, hands it to the dialog bridge for the last host, and returns true.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.ui.helpOfUserFlow.model.HelpOfUserCDR
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge

class HelpOfUserNavCmd(
    private val key: String,
) : AbstractNavCmd() {

    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.DIALOG
    override val flowLabel = "Other group"
    override val uniqueLabel = "Help of user"

    override fun createExample(): NavCmd = EXAMPLE

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        return concreteExecute()
    }

    override fun executeWithActivity(
        activity: Activity?,
        args: Map<String, Any?>
    ): Boolean {
        return concreteExecute()
    }

    private fun concreteExecute(): Boolean {
        val cdr = HelpOfUserCDR(key)
        ComposeDialogRoutingBridge.showDialogOnLastHost(cdr)
        return true
    }

    /**
     * Equality and the hash use only the key, so two commands with the same key count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpOfUserNavCmd) return false
        return key == other.key
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = "HelpOfUserNavCmd(key=$key)"

    companion object {
        private val EXAMPLE = HelpOfUserNavCmd(key = "test")
    }
}
