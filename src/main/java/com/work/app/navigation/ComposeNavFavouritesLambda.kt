/*
 * Shows the favourites screen for a back stack entry. The "screen_bundle" argument is URI-decoded
 * and parsed into a FavoritesDestinationBundle. The same bundle builds FavoritesDestination and,
 * together with the number 9, a BundleParamsProvider that Koin uses as the parameters for
 * FavouritesViewModel. The destination then draws its content with that view model across the full
 * available size.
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
import com.work.app.ui.favouritesFlow.FavoritesDestination
import com.work.app.ui.favouritesFlow.impl.FavouritesViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

/**
 * Both remembered objects are keyed on the parsed bundle, so a recomposition with an equal bundle
 * reuses them. An absent argument or a JSON null fails requireNotNull with
 * IllegalArgumentException.
 */
internal val ComposeNavFavouritesLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // The screen bundle travels as a URI-encoded JSON argument of the back stack entry.
    val parse = requireNotNull(
        backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
            NavArgsHelper.json.decodeFromString(
                FavoritesDestination.FavoritesDestinationBundle.serializer().nullable,
                Uri.decode(encoded)
            )
        }
    )
    val favoritesDestination = remember(parse) { FavoritesDestination(parse) }
    val parametersProvider = remember(parse) { BundleParamsProvider(parse, 9) }
    val favouritesViewModel = koinViewModel<FavouritesViewModel>(parameters = parametersProvider)
    val modifier = Modifier.fillMaxSize()
    favoritesDestination.Content(favouritesViewModel, modifier)
}
