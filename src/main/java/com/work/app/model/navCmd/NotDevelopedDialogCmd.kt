/*
 * Shows a "not developed yet" error dialog instead of navigating to a screen. Both entry points
 * ignore their arguments and call concreteExecute. It builds the error state with a close button,
 * converts it with toErrorCDR and hands it to ComposeDialogRoutingBridge for the last dialog host.
 * createErrorUiState is public, so the same state can also be built without the close button.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.olimp.app.R
import com.work.app.model.Action
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.error.util.toErrorCDR
import com.work.app.uiCoreCompose.components.lottie.impl.GearsLottieProvider
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import java.io.Serializable

class NotDevelopedDialogCmd : AbstractNavCmd(), Serializable {
    override val zone: Zone = Zone.NOT_AUTH

    override val showType = ShowType.DIALOG

    override val flowLabel: String = "Other group"

    override val uniqueLabel: String = "Not developed yet"

    /**
     * The command holds no state, so the instance itself serves as its example.
     */
    override fun createExample(): NavCmd {
        return this
    }

    override fun executeInCompose(context: Context, args: Map<String, Any?>, navHostController: NavHostController): Any {
        return concreteExecute()
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        return concreteExecute()
    }

    /**
     * The result is true whatever the bridge does with the dialog.
     */
    private fun concreteExecute(): Boolean {
        ComposeDialogRoutingBridge.showDialogOnLastHost(
            createErrorUiState(true).toErrorCDR()
        )
        return true
    }

    /**
     * When withCloseButton is false, the quaternary button fields are left unset. The state then
     * has only the title, the subtitle and the gears animation.
     */
    fun createErrorUiState(withCloseButton: Boolean): ErrorUiState {
        return buildErrorUiState {
            title = R.string.not_developed_yet_title
            subtitle = R.string.not_developed_yet_message
            lottieProvider = GearsLottieProvider

            // Close button configuration
            if (withCloseButton) {
                quaternaryButtonText = R.string.close
                quaternaryButtonAction = Action.ById(3085694)
                isQuaternaryButtonVisible = true
            }
        }
    }
}
