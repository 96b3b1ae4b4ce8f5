/*
 * Describes a dialog route that carries an auth bundle and a set-password bundle. When composed,
 * it gets the dialog's contract from Koin, passing both bundles as parameters, and shows
 * SetPasswordDialog with that contract.
 */
package com.work.app.ui.setPasswordDialogFlow.model

import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.AuthBundle
import com.work.app.model.CustomLinkify
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.setPasswordDialogFlow.SetPasswordDialog
import com.work.app.ui.setPasswordDialogFlow.SetPasswordDialogContract
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

data class SetPasswordDialogCDR(
    val authBundle: AuthBundle,
    val setPasswordDialogBundle: SetPasswordDialogBundle
) : ComposeDialogRoute {
    /**
     * The id is the fully qualified class name, so every instance of this route has the same id
     * whatever bundles it holds.
     */
    override val id: String = this::class.java.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ) {
        // Both bundles are passed, in this order, as Koin parameters to the definition that
        // provides SetPasswordDialogContract.
        val vm = koinInject<SetPasswordDialogContract>(
            parameters = {
                parametersOf(
                    authBundle,
                    setPasswordDialogBundle
                )
            }
        )
        // Closing the dialog hands its result to handleDialogClosed with this route.
        SetPasswordDialog(
            contract = vm,
            onDismissed = { closedWith -> handleDialogClosed(navCmdEvents, closedWith, this) },
        )

    }
}
