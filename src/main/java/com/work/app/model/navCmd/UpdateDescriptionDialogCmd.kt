/*
 * Opens the update description dialog as a dialog-type navigation command that is available
 * without authentication. The Compose and activity entry points both ignore their context and args
 * and call one private method. That method builds a dialog model from the four stored fields,
 * wraps it in UpdateDescriptionCDR and passes it to ComposeDialogRoutingBridge to be shown on the
 * last host.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.Defaults
import com.work.app.model.UpdateBy
import com.work.app.ui.updateFlow.descriptionDialog.model.UpdateDescriptionCDR
import com.work.app.ui.updateFlow.descriptionDialog.model.UpdateDescriptionDialogModel
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge

data class UpdateDescriptionDialogCmd(
    private val updateBy: UpdateBy,
    private val descriptionUrl: String?,
    private val descriptionText: String?,
    private val autoDownloadIfApk: Boolean,
) : AbstractNavCmd() {
    companion object {
        /**
         * The sample returned by createExample has a description URL but no text, and
         * auto-download is switched off.
         */
        private val EXAMPLE = UpdateDescriptionDialogCmd(
            updateBy = Defaults.updateBy,
            descriptionUrl = "https://google.com/",
            descriptionText = null,
            autoDownloadIfApk = false,
        )
    }

    override fun createExample(): NavCmd = EXAMPLE

    override val zone: NavCmd.Zone = NavCmd.Zone.NOT_AUTH

    override val showType: NavCmd.ShowType = NavCmd.ShowType.DIALOG

    override val flowLabel: String = "Update group"
    override val uniqueLabel: String = "Description (text)"

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController,
    ): Any = concreteExecute()

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any = concreteExecute()

    /**
     * Returns true unconditionally after the call, because no result from the bridge is checked
     * here.
     */
    private fun concreteExecute(): Boolean {
        ComposeDialogRoutingBridge.showDialogOnLastHost(
            UpdateDescriptionCDR(
                UpdateDescriptionDialogModel(
                    updateBy = updateBy,
                    descriptionUrl = descriptionUrl,
                    descriptionText = descriptionText,
                    autoDownloadIfApk = autoDownloadIfApk,
                )
            )
        )
        return true
    }
}
