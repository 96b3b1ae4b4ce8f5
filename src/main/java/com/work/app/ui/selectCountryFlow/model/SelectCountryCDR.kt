/*
 * Describes the route that opens the country selection dialog. The route carries a
 * SelectCountryBundle. When the route is drawn, it asks Koin for a SelectCountryContract built
 * from that bundle and shows SelectCountryDialog with it. The close result goes to
 * handleDialogClosed together with the route itself.
 */
package com.work.app.ui.selectCountryFlow.model

import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.SelectCountryBundle
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.selectCountryFlow.SelectCountryContract
import com.work.app.ui.selectCountryFlow.SelectCountryDialog
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

data class SelectCountryCDR(
    val selectCountryBundle: SelectCountryBundle,
) : ComposeDialogRoute {
    /**
     * The id is the class name, so every instance of this route has the same id, whatever bundle
     * it holds.
     */
    override val id: String = SelectCountryCDR::class.java.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ) {
        // The bundle is passed as a Koin parameter, so the injected contract is created for this
        // route's bundle.
        val selectCountryContract: SelectCountryContract =
            koinInject(parameters = { parametersOf(selectCountryBundle) })
        // Inside the lambda, this is the route, so handleDialogClosed receives the route that was
        // closed.
        SelectCountryDialog(
            contract = selectCountryContract,
            onDismissed = { closedWith -> handleDialogClosed(navCmdEvents, closedWith, this) },
        )
    }
}
