/*
 * Shows the payments screen for a back stack entry: its argument is decoded into a PaymentsBundle,
 * which both builds the destination and seeds the Koin-created PaymentsViewModel with its payment
 * bundle.
 */
package com.work.app.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.paymentFlow.PaymentsDestination
import com.work.app.ui.paymentFlow.impl.PaymentsViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun AnimatedContentScope.PaymentsComposableContent(backStackEntry: NavBackStackEntry) {

    val screenBundleParam = backStackEntry.arguments?.getString("screen_bundle")

    // Throws IllegalArgumentException if the argument is missing or decodes to null, so
    // screenBundle.paymentBundle below is always reachable.
    val screenBundle = requireNotNull(
        screenBundleParam?.let {
            NavArgsHelper.json.decodeFromString(
                PaymentsDestination.PaymentsBundle.serializer().nullable,
                Uri.decode(it)
            )
        }
    )

    // Keyed on the decoded bundle, so an equal bundle decoded again on recomposition reuses the
    // same destination instance.
    val destination = remember(screenBundle) {
        PaymentsDestination(screenBundle)
    }

    // The decoded bundle builds the destination and its payment bundle is handed to the ViewModel.
    // Koin uses these parameters only when creating it.
    val paramsProvider =
        remember(screenBundle) { { parametersOf(screenBundle.paymentBundle) } }

    // The remembered provider keeps one lambda instance per bundle across recompositions, rather
    // than creating a new one each time.
    destination.Content(
        viewModel = koinViewModel<PaymentsViewModel>(parameters = paramsProvider),
        modifier = Modifier.fillMaxSize()
    )
}
