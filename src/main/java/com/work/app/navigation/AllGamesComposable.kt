/*
 * Decodes the entry's "screen_bundle" argument by percent-decoding then parsing JSON into a
 * MainNavCmdBundle, and hands it once to AllGamesDestination. Content then draws that destination
 * full screen with an AllGamesViewModel obtained from Koin.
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
import com.work.app.ui.allGamesFlow.AllGamesDestination
import com.work.app.ui.allGamesFlow.contract.AllGamesViewModel
import org.koin.compose.viewmodel.koinViewModel

internal val allGamesComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val args =
        requireNotNull(backStackEntry.arguments?.getString("screen_bundle")
            ?.let {
                // A missing argument and a JSON null both become null here, so requireNotNull
                // throws IllegalArgumentException rather than drawing the screen.
                NavArgsHelper.json.decodeFromString<MainNavCmdBundle?>(
                    Uri.decode(
                        it
                    )
                )
            })
    val destination = remember {
        AllGamesDestination(args)
    }
    val viewModel = koinViewModel<AllGamesViewModel>()
    destination.Content(viewModel = viewModel, modifier = Modifier.fillMaxSize())
}
