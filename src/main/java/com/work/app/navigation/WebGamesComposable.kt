/*
 * Opens the web games list: the entry's decoded WebGamesDestinationBundle builds
 * WebGamesDestination and passes its webGamesBundle to the Koin-created WebGamesViewModel shown
 * full screen.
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
import com.work.app.ui.webGamesFlow.WebGamesDestination
import com.work.app.ui.webGamesFlow.impl.WebGamesViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * requireNotNull throws IllegalArgumentException when the argument is absent or decodes to null;
 * the webGamesBundle parameter only matters when Koin first creates the view model.
 */
internal val webGamesComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val args =
        requireNotNull(backStackEntry.arguments?.getString("screen_bundle")
            ?.let { com.work.app.navigation.helpers.NavArgsHelper.json.decodeFromString<WebGamesDestination.WebGamesDestinationBundle?>(Uri.decode(it)) })
    val destination = remember {
        // Kept by an unkeyed remember, so later recompositions reuse this instance built from the
        // first args.
        WebGamesDestination(args)
    }
    val viewModel = koinViewModel<WebGamesViewModel>(parameters = { parametersOf(args.webGamesBundle) })
    destination.Content(viewModel = viewModel, modifier = Modifier.fillMaxSize())
}
