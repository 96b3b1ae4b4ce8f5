/*
 * Builds the web view screen from a back stack entry. The "screen_bundle" argument is parsed as
 * JSON exactly as stored, with no Uri.decode step, into a WebViewDestinationBundle; a missing
 * argument or a JSON null throws IllegalArgumentException. The whole bundle is passed to Koin as
 * the parameter for BaseComposeWebViewModel, and the remembered destination renders with it at
 * full size.
 */
package com.work.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.webFlow.WebViewDestination
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

// Navigation entry content for the web view destination
val WebViewComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // The screen bundle is JSON, already decoded by navigation from the route
    val bundle = backStackEntry.arguments?.getString("screen_bundle")?.let { json ->
        NavArgsHelper.json.decodeFromString(
            WebViewDestination.WebViewDestinationBundle.serializer().nullable,
            json
        )
    } ?: throw IllegalArgumentException("Required value was null.")

    val destination = remember(bundle) {
        // remember keyed on the bundle keeps this destination across recompositions and builds a
        // new one only for an unequal bundle.
        WebViewDestination(bundle)
    }

    val viewModel = koinViewModel<BaseComposeWebViewModel> (
        parameters = { org.koin.core.parameter.parametersOf(bundle) }
    )

    destination.Content(
        viewModel = viewModel,
        modifier = Modifier.fillMaxSize()
    )
}
