/*
 * Opens one web game: the decoded WebGameDestinationBundle builds WebGameDestination and also
 * passes its webGameBundle to the Koin-created WebGameViewModel, which Content uses full screen.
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
import com.work.app.ui.webGameFlow.WebGameDestination
import com.work.app.ui.webGameFlow.WebGameViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * A missing or null bundle makes requireNotNull throw; Koin applies the webGameBundle parameter
 * only when it first creates the view model for this owner.
 */
internal val webGameComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // The screen argument is a URL-encoded JSON bundle
    val args =
        requireNotNull(backStackEntry.arguments?.getString("screen_bundle")
            ?.let { com.work.app.navigation.helpers.NavArgsHelper.json.decodeFromString<WebGameDestination.WebGameDestinationBundle?>(Uri.decode(it)) })
    val destination = remember {
        // With no remember key this destination is built from the first decoded args and reused on
        // every recomposition.
        WebGameDestination(args)
    }
    val viewModel = koinViewModel<WebGameViewModel>(parameters = { parametersOf(args.webGameBundle) })
    destination.Content(viewModel = viewModel, modifier = Modifier.fillMaxSize())
}
