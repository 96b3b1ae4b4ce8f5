/*
 * Fills an error UI state builder with the no-connection screen: network error title and message,
 * a no-connection animation, and a visible refresh button that issues a clean-network-instances
 * navigation command.
 */
package com.work.app.ui.paymentFlow.impl

import com.olimp.app.R
import com.work.app.model.navCmd.CleanNetworkInstancesNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCore.widget.errorView.toAction
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.NoConnectionLottieProvider

internal object NoConnectionErrorStateBuilder : (ErrorUiStateBuilder) -> Unit {

    /**
     * Sets only these six fields, so any other builder field keeps the value the caller gave it.
     */
    override fun invoke(builder: ErrorUiStateBuilder) = with(builder) {
        title = R.string.err_network_title.toTextWrapper()
        subtitle = R.string.err_network_message
        lottieProvider = NoConnectionLottieProvider
        quaternaryButtonText = R.string.refresh
        quaternaryButtonAction = CleanNetworkInstancesNavCmd().toAction()
        isQuaternaryButtonVisible = true
    }
}
