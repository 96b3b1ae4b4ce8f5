/*
 * Defines the navigation destination for the payment web flow, built from a serializable bundle
 * that carries navigation command data and payment screen data. Content draws the base destination
 * content, then the payment web content with this destination as top bar listener, a toolbar icon
 * format resolved from the navigation bundle and a remembered top bar color. The screen identifier
 * follows the payment direction.
 */
package com.work.app.ui.paymentWebFlow

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.api.model.PaymentDirection
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.PaymentScreenBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination

import kotlinx.serialization.Serializable

class PaymentWebDestination(private val bundle: PaymentWebBundle) :
    NavigationDestination<PaymentWebViewViewModel>() {

    val topBarEnabled: Boolean = true
    override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    @Composable
    override fun Content(viewModel: PaymentWebViewViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)
        PaymentsWebContent(
            modifier = modifier.safeDrawingPadding(),
            viewModel = viewModel,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }

    /**
     * The when has no else branch, so every direction value needs its own case; a deposit bundle,
     * for example, yields DEPOSIT_PAYMENT_WEB.
     */
    override val screen: Screen
        get() = when (bundle.paymentScreenBundle.paymentDirection) {
            PaymentDirection.DEPOSIT -> Screen.DEPOSIT_PAYMENT_WEB
            PaymentDirection.WITHDRAWAL -> Screen.WITHDRAWAL_PAYMENT_WEB
        }

    @Serializable
    data class PaymentWebBundle(
        val mainNavCmdBundle: MainNavCmdBundle,
        val paymentScreenBundle: PaymentScreenBundle
    )
}
