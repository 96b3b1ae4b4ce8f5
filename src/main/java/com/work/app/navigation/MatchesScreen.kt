/*
 * Renders the matches destination by decoding the screen_bundle argument into a MatchesBundle.
 * That bundle feeds both a MatchesDestination and a BundleParamsProvider, and the provider becomes
 * the Koin parameters for the MatchesViewModel that the destination's Content receives.
 */
package com.work.app.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.matchesFlow.MatchesDestination
import com.work.app.ui.matchesFlow.impl.MatchesViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * Decoding runs on every recomposition and throws IllegalArgumentException when screen_bundle is
 * absent or decodes to null. Both remembered objects are keyed on the bundle, so the destination
 * and the provider (built with 20 here) are recreated together once a decoded bundle stops
 * equaling the previous one. Without a ViewModelStoreOwner in composition the lambda throws
 * IllegalStateException. Otherwise the view model is resolved in that owner's store, where an
 * existing instance is reused, so the provider's parameters only take effect when the instance is
 * first created.
 */
@OptIn(KoinInternalApi::class)
internal val MatchesScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val jsonString: String? = backStackEntry.arguments?.getString("screen_bundle")?.let { Uri.decode(it) }
    val screenBundle: MatchesDestination.MatchesBundle = jsonString
        ?.let { NavArgsHelper.json.decodeFromString(MatchesDestination.MatchesBundle.serializer().nullable, it) }
        ?: throw IllegalArgumentException("Required value was null.")
    val matchesDestination: MatchesDestination = remember(screenBundle) { MatchesDestination(screenBundle) }
    val provideBundle: BundleParamsProvider = remember(screenBundle) { BundleParamsProvider(screenBundle, 20) }
    val viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel: MatchesViewModel = resolveViewModel(
        vmClass = MatchesViewModel::class,
        viewModelStore = viewModelStoreOwner.viewModelStore,
        key = null,
        extras = defaultExtras(viewModelStoreOwner),
        qualifier = null,
        scope = currentKoinScope(),
        parameters = provideBundle,
    )
    matchesDestination.Content(viewModel, Modifier.fillMaxSize())
}
