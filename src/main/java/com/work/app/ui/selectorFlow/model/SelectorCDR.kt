/*
 * Dialog route that shows the selector dialog. It resolves a SelectorDialogContract from Koin,
 * passing the route's model as a parameter. It turns close outcomes into a callback and hands both
 * to SelectorComposeDialog.
 */
package com.work.app.ui.selectorFlow.model

import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.OnClosedWith
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.selectorFlow.SelectorDialogContract
import com.work.app.ui.selectorFlow.SelectorComposeDialog
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

data class SelectorCDR(
    val selectorDialogModel: SelectorDialogModel
) : ComposeDialogRoute {

    /**
     * Uses the class name, so every SelectorCDR shares one id whatever model it holds.
     */
    override val id: String = SelectorCDR::class.java.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ) {
        // Keyed on this data class, so the parameter lambda stays the same while an equal route
        // recomposes. A route with a different model builds a new one.
        val params: () -> ParametersHolder = remember(this){ { parametersOf(selectorDialogModel) } }
        val selectorDialogContract =
            koinInject<SelectorDialogContract>(parameters = params)
        // Every close outcome is handed on with this route.
        val onClosedAction = remember(navCmdEvents, this) { { onClosedWith: OnClosedWith ->
            handleDialogClosed(navCmdEvents, onClosedWith, this)
        } }

        // The dialog reports its close outcomes through onClosedAction.
        SelectorComposeDialog(selectorDialogContract, onClosedAction)
    }
}
