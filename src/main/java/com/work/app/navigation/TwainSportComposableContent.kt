/*
 * Renders the twain sport screen for a back stack entry by decoding its URL-encoded JSON argument
 * into a MainNavCmdBundle, building the destination from it, and drawing it full size with a Koin
 * TwainSportViewModel.
 */
package com.work.app.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.work.app.model.MainNavCmdBundle
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.twainSportFlow.TwainSportDestination
import com.work.app.ui.twainSportFlow.TwainSportViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun AnimatedContentScope.TwainSportComposableContent(backStackEntry: NavBackStackEntry) {

    val screenBundleParam = backStackEntry.arguments?.getString("screen_bundle")

    // requireNotNull turns a missing argument or a decoded JSON null into an
    // IllegalArgumentException.
    val screenBundle = requireNotNull(
        screenBundleParam?.let {
            NavArgsHelper.json.decodeFromString(
                MainNavCmdBundle.serializer().nullable,
                Uri.decode(it)
            )
        }
    )

    // Rebuilt only when the decoded bundle is not equal to the previous one, so equal decodes on
    // recomposition reuse the destination.
    val destination = remember(screenBundle) {
        TwainSportDestination(screenBundle)
    }

    // No Koin parameters are passed here, so the ViewModel is created from its definition alone.
    destination.Content(
        viewModel = koinViewModel<TwainSportViewModel>(),
        modifier = Modifier.fillMaxSize()
    )
}
