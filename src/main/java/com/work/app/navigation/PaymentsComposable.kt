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
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * A missing argument or JSON null throws IllegalArgumentException from requireNotNull. The
 * destination is remembered keyed on the bundle, so an unequal bundle rebuilds it. The view model
 * receives the bundle's payment bundle only when Koin first creates it.
 */
internal val paymentsComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // The screen bundle is passed URL-encoded as JSON in the "screen_bundle" argument
    val bundle = requireNotNull(
        backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
            NavArgsHelper.json.decodeFromString(
                PaymentsDestination.PaymentsBundle.serializer().nullable,
                Uri.decode(encoded),
            )
        }
    )
    val destination = remember(bundle) { PaymentsDestination(bundle) }
    val modifier = Modifier.fillMaxSize()
    val viewModel = koinViewModel<PaymentsViewModel> { parametersOf(bundle.paymentBundle) }
    destination.Content(viewModel, modifier)
}
