/*
 * Shows the results screen for one back stack entry. It decodes the URI-encoded JSON under
 * "screen_bundle" into a ResultsBundle and fails if the result is null. The bundle is used twice:
 * to build a remembered ResultsDestination and, with the constant 7, as Koin parameters for the
 * ResultsViewModel. The destination then draws itself with that ViewModel filling the whole
 * screen.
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
import com.work.app.ui.resultsFlow.ResultsDestination
import com.work.app.ui.resultsFlow.impl.ResultsViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Suppress("ktlint:standard:property-naming")
internal object ComposeNavigation3 {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // A missing argument gives null here and ends in the IllegalArgumentException below.
        val `screen_bundle` = backStackEntry.arguments?.getString("screen_bundle")
        val `screen_bundle_args` =
            `screen_bundle`?.let {
                NavArgsHelper.json.decodeFromString<ResultsDestination.ResultsBundle?>(
                    Uri.decode(it),
                )
            } ?: throw IllegalArgumentException("Required value was null.")
        // This is rebuilt only when the decoded bundle differs from the one used last time.
        val destination = remember(`screen_bundle_args`) { ResultsDestination(`screen_bundle_args`) }
        val viewModel =
            koinViewModel<ResultsViewModel>(
                parameters = BundleParamsProvider(`screen_bundle_args`, 7),
            )
        destination.Content(
            viewModel,
            Modifier.fillMaxSize(),
        )
    }
}
