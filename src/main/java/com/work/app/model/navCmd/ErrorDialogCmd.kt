/*
 * Shows an error dialog, described by an ErrorUiState, on the last Compose dialog host. The state
 * is either given directly or built from an ErrorMessage by buildErrorUiState. Both execute paths
 * ignore their host and args, convert the state with toErrorCDR, pass it to
 * ComposeDialogRoutingBridge and return true.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.olimp.app.R
import com.work.app.model.Action
import com.work.app.model.ErrorMessage
import com.work.app.uiCore.widget.errorView.toAction
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.error.util.toErrorCDR
import com.work.app.uiCoreCompose.components.lottie.impl.NoConnectionLottieProvider
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.util.applySentryLink
import java.io.Serializable

class ErrorDialogCmd : AbstractNavCmd, Serializable {
    companion object {
        /**
         * The sample dialog uses most builder fields: a title, a link-rich subtitle, a lottie
         * animation and two visible buttons.
         */
        private val EXAMPLE = ErrorDialogCmd(
            errorUiState = buildErrorUiState {
                title = R.string.error
                applySentryLink("test")
                // The subtitle mixes an HTML heading with numbered items: a deeplink, a URL, a
                // phone, an email and an HTML href.
                subtitle = "<h1>Now, you can:</h1>\n1. Click deeplink = {scheme}://settings\n2. Click url = https://google.com/\n3. Click phone = +15555550100\n4. Click email = test.test@test.com\n5. Click html href = <a href=\"https://google.com/\">GOOGLE</a>"
                lottieProvider = NoConnectionLottieProvider
                quaternaryButtonText = R.string.close
                quaternaryButtonAction = Action.ById(3085694)
                isQuaternaryButtonVisible = true
                tertiaryButtonText = R.string.transaction_to_support
                // The tertiary button wraps another nav command through toAction, so pressing it
                // runs the support chat command.
                tertiaryButtonAction = SupportChatNavCmd().toAction()
                isTertiaryButtonVisible = true
            }
        )
    }

    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel = "Other group"
    override val showType = NavCmd.ShowType.DIALOG
    override val uniqueLabel = "Error by \"errorUiState\""

    /**
     * Assigned only in the primary constructor; the ErrorMessage constructor delegates to it after
     * conversion.
     */
    private val errorUiState: ErrorUiState

    constructor(errorUiState: ErrorUiState) {
        this.errorUiState = errorUiState
    }

    @Suppress("unused")
    constructor(errorMessage: ErrorMessage) : this(buildErrorUiState(errorMessage))

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        concreteExecute()
        // Returns true without learning whether any host actually showed the dialog.
        return true
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Boolean {
        // The activity may be null here because it is never used.
        concreteExecute()
        return true
    }

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    // Inside implementation part

    private fun concreteExecute() {
        // The state is converted on each execution, and the dialog goes to whichever host is
        // registered last at that moment.
        ComposeDialogRoutingBridge.showDialogOnLastHost(errorUiState.toErrorCDR())
    }
}
