/*
 * Navigation destination for FBroMoneyViewModel, built from a serializable bundle whose
 * MainNavCmdBundle it keeps and exposes as mainNavCmdBundle. It reports the payment screen from
 * PaymentsConstants as its screen. Content draws the base content first and then FBroMoneyContent
 * on the same modifier.
 */
package com.work.app.ui.fbromoney

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.fbromoney.impl.FBroMoneyContent
import com.work.app.ui.fbromoney.impl.FBroMoneyViewModel
import com.work.app.ui.paymentFlow.model.PaymentsConstants
import kotlinx.serialization.Serializable

class FBroMoneyDestination(
    bundle: FBroMoneyBundle,
): NavigationDestination<FBroMoneyViewModel>() {

    private val navCmdBundle = bundle.mainNavCmdBundle

    override val screen: Screen = PaymentsConstants.paymentScreen

    override val mainNavCmdBundle: MainNavCmdBundle
        get() = navCmdBundle

    @Composable
    override fun Content(
        viewModel: FBroMoneyViewModel,
        modifier: Modifier,
    ) {
        BaseContent(viewModel, modifier)
        // The destination passes itself as the top bar listener, and it takes the toolbar icon
        // format from the same navigation bundle it was built with.
        FBroMoneyContent(
            modifier = modifier,
            contract = viewModel,
            topBarListener = this,
            toolbarIconFormat = navCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }


    /**
     * Marked Serializable so kotlinx.serialization can encode the bundle together with its nested
     * MainNavCmdBundle.
     */
    @Serializable
    data class FBroMoneyBundle(
        val mainNavCmdBundle: MainNavCmdBundle,
    )
}
