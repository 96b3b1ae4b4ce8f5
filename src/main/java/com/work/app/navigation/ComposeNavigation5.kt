/*
 * Shows the match screen for one back stack entry. The "screen_bundle" argument is URI-decoded and
 * parsed as a MatchDestinationBundle, and the code throws if that yields null. A MatchDestination
 * is remembered per bundle value. The same bundle, with the constant 8, is handed to Koin to build
 * the MatchViewModel, and the destination then renders with that ViewModel at full size.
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
import com.work.app.ui.matchFlow.MatchDestination
import com.work.app.ui.matchFlow.MatchViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Suppress("ktlint:standard:property-naming")
internal object ComposeNavigation5 {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // This is null if the entry carries no arguments or lacks this key.
        val `screen_bundle` = backStackEntry.arguments?.getString("screen_bundle")
        val `screen_bundle_args` =
            `screen_bundle`?.let {
                NavArgsHelper.json.decodeFromString<MatchDestination.MatchDestinationBundle?>(
                    Uri.decode(it),
                )
            } ?: throw IllegalArgumentException("Required value was null.")
        // An equal bundle across recompositions keeps the same MatchDestination instance.
        val destination = remember(`screen_bundle_args`) { MatchDestination(`screen_bundle_args`) }
        val viewModel =
            koinViewModel<MatchViewModel>(
                parameters = BundleParamsProvider(`screen_bundle_args`, 8),
            )
        destination.Content(
            viewModel,
            Modifier.fillMaxSize(),
        )
    }
}
