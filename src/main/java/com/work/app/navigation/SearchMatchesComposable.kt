/*
 * Builds the search matches screen from a back stack entry. It URL-decodes the "screen_bundle"
 * argument and parses it as a SearchMatchesBundle; an absent argument or a JSON null throws
 * IllegalArgumentException. SearchMatchesViewModel gets its Koin parameters from a
 * BundleParamsProvider built from the whole bundle and the fixed value 17. The remembered
 * destination renders with that ViewModel at full size.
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
import com.work.app.ui.searchMatchesFlow.SearchMatchesDestination
import com.work.app.ui.searchMatchesFlow.impl.SearchMatchesViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

// Navigation entry content for the search matches destination
val SearchMatchesComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // The screen bundle arrives URL-encoded as JSON
    val bundle = backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
        NavArgsHelper.json.decodeFromString(
            SearchMatchesDestination.SearchMatchesBundle.serializer().nullable,
            Uri.decode(encoded)
        )
    } ?: throw IllegalArgumentException("Required value was null.")

    val destination = remember(bundle) {
        // Keyed on the bundle, so recomposition reuses this destination until a bundle unequal to
        // the last one arrives.
        SearchMatchesDestination(bundle)
    }

    val viewModel = koinViewModel<SearchMatchesViewModel> (
        parameters = BundleParamsProvider(bundle, 17)
    )

    destination.Content(
        viewModel = viewModel,
        modifier = Modifier.fillMaxSize()
    )
}
