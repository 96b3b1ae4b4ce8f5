/*
 * Opens the edit-channel dialog through ComposeDialogRoutingBridge on the last dialog host. Both
 * entry points ignore the activity, context and args and call concreteExecute. That method always
 * reports success.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context

import androidx.navigation.NavHostController

import com.work.app.model.KoinHelper
import com.work.app.ui.editChannelFlow.model.EditChannelCDR
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge

import java.io.Serializable

class EditChannelNavCmd : AbstractNavCmd(), Serializable {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.DIALOG
    override val flowLabel = "Technical group"
    override val uniqueLabel = "Edit channel"

    override fun createExample() = this

    override fun executeWithActivity(
        activity: Activity?,
        args: Map<String, Any?>
    ): Any = concreteExecute()

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = concreteExecute()

    /**
     * The channel is read from KoinHelper.channelStorage on each call, so the dialog opens with
     * whatever channel is stored at that moment.
     */
    private fun concreteExecute(): Boolean {
        ComposeDialogRoutingBridge.showDialogOnLastHost(
            EditChannelCDR(KoinHelper.channelStorage.channel)
        )
        return true
    }
}
