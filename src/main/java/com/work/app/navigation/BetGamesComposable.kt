/*
 * Builds the bet games screen from the "screen_bundle" argument. The string is URL-decoded and
 * parsed with the shared JSON instance. The bundle then goes to a remembered destination and,
 * through its game id, to a Koin view model, and the destination draws its content over the full
 * size.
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
import com.work.app.ui.betGamesFlow.BetGamesDestination
import com.work.app.ui.betGamesFlow.BetGamesViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * A missing argument or a JSON null makes requireNotNull throw IllegalArgumentException. Because
 * remember has no key, the destination keeps the first bundle for as long as it stays composed.
 * The game id reaches the view model only when Koin first creates it.
 */
internal val betGamesComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // The screen bundle is passed URL-encoded as JSON in the "screen_bundle" argument
    val bundle = requireNotNull(
        backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
            NavArgsHelper.json.decodeFromString(
                BetGamesDestination.BetGamesBundle.serializer().nullable,
                Uri.decode(encoded),
            )
        }
    )
    val destination = remember { BetGamesDestination(bundle) }
    val viewModel = koinViewModel<BetGamesViewModel> { parametersOf(bundle.gameId) }
    destination.Content(viewModel, Modifier.fillMaxSize())
}
