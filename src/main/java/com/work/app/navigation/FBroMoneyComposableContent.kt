/*
 * Turns a navigation back stack entry into the FBroMoney screen: the entry's "screen_bundle"
 * argument is decoded into an FBroMoneyBundle, which builds the destination, and the destination
 * is drawn full size with a Koin-supplied ViewModel.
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
import com.work.app.ui.fbromoney.FBroMoneyDestination
import com.work.app.ui.fbromoney.impl.FBroMoneyViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun AnimatedContentScope.FBroMoneyComposableContent(backStackEntry: NavBackStackEntry) {

    val screenBundleParam = backStackEntry.arguments?.getString("screen_bundle")

    // requireNotNull throws IllegalArgumentException when the argument is absent or the JSON is
    // the literal null, so the screen never renders without a bundle.
    val screenBundle = requireNotNull(
        screenBundleParam?.let {
            NavArgsHelper.json.decodeFromString(
                FBroMoneyDestination.FBroMoneyBundle.serializer().nullable,
                Uri.decode(it)
            )
        }
    )

    // Keyed on the bundle, so a destination is rebuilt only when a newly decoded bundle is not
    // equal to the previous one.
    val destination = remember(screenBundle) {
        FBroMoneyDestination(screenBundle)
    }

    destination.Content(
        viewModel = koinViewModel<FBroMoneyViewModel>(),
        modifier = Modifier.fillMaxSize()
    )
}
