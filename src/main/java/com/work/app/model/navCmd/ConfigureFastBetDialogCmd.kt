/*
 * Opens the quick-bet configuration dialog for a given Screen. Both executeInCompose and
 * executeWithActivity ignore their parameters. Each one wraps screen in a FastBetConfigureCDR,
 * passes it to ComposeDialogRoutingBridge.showDialogOnLastHost, and returns true.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context

import androidx.navigation.NavHostController

import com.work.app.model.Screen
import com.work.app.ui.fastBetConfigureFlow.model.FastBetConfigureCDR
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge

data class ConfigureFastBetDialogCmd(
    private val screen: Screen,
) : AbstractNavCmd() {

    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.DIALOG
    override val flowLabel = "Settings group"
    override val uniqueLabel = "Configure quick bet"

    /**
     * Returns the shared companion EXAMPLE built with Screen.SCREENS, not this instance.
     */
    override fun createExample(): NavCmd = EXAMPLE
    private fun concreteExecute(): Boolean {
        ComposeDialogRoutingBridge.showDialogOnLastHost(FastBetConfigureCDR(screen))
        // The result is true whatever showDialogOnLastHost did, because its outcome is not
        // checked.
        return true
    }

    override fun executeInCompose(context: Context, args: Map<String, Any?>, navHostController: NavHostController): Any = concreteExecute()
    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>) = concreteExecute()

    companion object {
        private val EXAMPLE = ConfigureFastBetDialogCmd(screen = Screen.SCREENS)
    }
}
