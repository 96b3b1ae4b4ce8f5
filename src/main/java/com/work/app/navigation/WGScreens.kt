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
import com.work.app.ui.liveGamesFlow.LiveGamesDestination
import com.work.app.ui.liveGamesFlow.LiveGamesViewModel
import com.work.app.ui.oddinFlow.OddinDestination
import com.work.app.ui.oddinFlow.OddinViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

/**
 * The Oddin games screen: its bundle comes URL-encoded as JSON in "screen_bundle"; the view model
 * gets the Oddin bundle as its Koin parameter (BundleParamsProvider case 5).
 */
internal val OddinScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val bundle = requireNotNull(
        backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
            NavArgsHelper.json.decodeFromString(OddinDestination.OddinDestinationBundle.serializer().nullable, Uri.decode(encoded))
        }
    )
    val destination = remember(bundle) { OddinDestination(bundle) }
    val parameters = remember(bundle) { BundleParamsProvider(bundle, 5) }
    val viewModel = koinViewModel<OddinViewModel>(parameters = parameters)
    destination.Content(viewModel, Modifier.fillMaxSize())
}

/** The live games screen: its bundle is the plain MainNavCmdBundle; the view model takes no parameters. */
internal val LiveGamesScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val bundle = requireNotNull(
        backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
            NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(encoded))
        }
    )
    val destination = remember(bundle) { LiveGamesDestination(bundle) }
    val viewModel = koinViewModel<LiveGamesViewModel>()
    destination.Content(viewModel, Modifier.fillMaxSize())
}
