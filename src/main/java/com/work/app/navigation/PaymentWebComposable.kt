/*
 * Builds the payment web screen from the entry's encoded PaymentWebBundle. Its paymentScreenBundle
 * picks the title and Screen by payment direction and supplies the url and headers, forming a
 * WebViewBundle; both bundles reach the Koin view model as creation parameters.
 */
package com.work.app.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.olimp.app.R
import com.work.api.model.PaymentDirection
import com.work.app.model.Screen
import com.work.app.model.WebContent
import com.work.app.model.WebViewBundle
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.paymentWebFlow.PaymentWebDestination
import com.work.app.ui.paymentWebFlow.PaymentWebViewViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

internal val paymentWebComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val args = requireNotNull(
        backStackEntry.arguments
            ?.getString("screen_bundle")
            ?.let {
                // Decoding to a nullable type lets a literal null payload parse, after which
                // requireNotNull rejects it with IllegalArgumentException, as it does a missing
                // argument.
                NavArgsHelper.json.decodeFromString<PaymentWebDestination.PaymentWebBundle?>(
                    Uri.decode(
                        it
                    )
                )
            }
    )
    val screenBundle = args.paymentScreenBundle
    val bundle = WebViewBundle(
        title = when (screenBundle.paymentDirection) {
            // Neither when has an else branch, so a new direction must be handled in both before
            // this compiles; DEPOSIT, for example, gives the deposit title string and
            // Screen.DEPOSIT_PAYMENT_WEB.
            PaymentDirection.DEPOSIT -> R.string.payments_title_deposit
            PaymentDirection.WITHDRAWAL -> R.string.payments_title_withdrawal
        }.toTextWrapper(),
        screen = when (screenBundle.paymentDirection) {
            PaymentDirection.DEPOSIT -> Screen.DEPOSIT_PAYMENT_WEB
            // The WebViewBundle is rebuilt on every recomposition, but the destination below is
            // rebuilt only when args stops being equal to its previous value.
            PaymentDirection.WITHDRAWAL -> Screen.WITHDRAWAL_PAYMENT_WEB
        },
        webContent = WebContent.Url(
            url = screenBundle.url,
            headers = screenBundle.headers
        )
    )
    val destination = remember(args) { PaymentWebDestination(args) }
    val viewModel =
        koinViewModel<PaymentWebViewViewModel>(parameters = { parametersOf(bundle, screenBundle) })
    destination.Content(viewModel = viewModel, modifier = Modifier.fillMaxSize())
}
