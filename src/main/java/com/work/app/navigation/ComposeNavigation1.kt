/*
 * Shows the champ matches screen for one back stack entry. It reads the percent-encoded JSON
 * stored under the "screen_bundle" argument and decodes it into a ChampMatchesDestinationBundle.
 * It then builds the destination from that bundle and passes it a Koin-resolved
 * ChampMatchesViewModel created from the same bundle. The argument is decoded again on every
 * recomposition, but the destination is rebuilt only when the decoded bundle no longer equals the
 * previous one.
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
import com.work.app.ui.champMatchesFlow.ChampMatchesDestination
import com.work.app.ui.champMatchesFlow.impl.ChampMatchesViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The suppression lets the snake_case backtick names below pass the property-naming lint rule.
 */
@Suppress("ktlint:standard:property-naming")
internal object ComposeNavigation1 {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val `screen_bundle` = backStackEntry.arguments?.getString("screen_bundle")
        val `screen_bundle_args` =
            `screen_bundle`?.let {
                // Percent-decoding runs before parsing so the parser sees plain JSON, for example
                // %7B%7D becomes {}. A missing argument, or a JSON null that decodes to null,
                // reaches the throw.
                NavArgsHelper.json.decodeFromString<ChampMatchesDestination.ChampMatchesDestinationBundle?>(
                    Uri.decode(it),
                )
            } ?: throw IllegalArgumentException("Required value was null.")
        val destination =
            remember(`screen_bundle_args`) {
                ChampMatchesDestination(`screen_bundle_args`)
            }
        // Koin ties the ViewModel to the current ViewModelStoreOwner, so these parameters only
        // matter when it is first created.
        val viewModel =
            koinViewModel<ChampMatchesViewModel>(
                parameters = BundleParamsProvider(`screen_bundle_args`, 6),
            )
        destination.Content(
            viewModel,
            Modifier.fillMaxSize(),
        )
    }
}
