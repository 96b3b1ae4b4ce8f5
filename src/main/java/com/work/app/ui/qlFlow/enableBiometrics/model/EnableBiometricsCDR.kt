/*
 * Registers the enable-biometrics dialog as a compose dialog route. When shown, it resolves the
 * dialog contract from Koin and renders EnableBiometricsDialog with that contract.
 */
package com.work.app.ui.qlFlow.enableBiometrics.model

import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.qlFlow.enableBiometrics.EnableBiometricsDialog
import com.work.app.ui.qlFlow.enableBiometrics.EnableBiometricsDialogContract
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject

internal object EnableBiometricsCDR : ComposeDialogRoute {

    /**
     * javaClass.name gives this object's fully qualified class name, so the id stays the same
     * across launches.
     */
    override val id: String = javaClass.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ) {
        // koinInject resolves the contract from the Koin scope that this composition sees.
        val contract: EnableBiometricsDialogContract = koinInject()
        // Closing the dialog hands its result to handleDialogClosed with this route.
        EnableBiometricsDialog(
            contract = contract,
            onDismissed = { handleDialogClosed(navCmdEvents, it, this) }
        )
    }
}
