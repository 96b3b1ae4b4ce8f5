/*
 * Builds the fast-bet settings screen for a back-stack entry. It reads and decodes a
 * MainNavCmdBundle from the entry, remembers a FastBetSettingsDestination keyed on that bundle,
 * and resolves a FastBetSettingsViewModel through Koin in the current ViewModelStoreOwner. It then
 * renders the destination at full size.
 */
package com.work.app.navigation.subGraphs

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.work.app.model.MainNavCmdBundle
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.fastBetSettingsFlow.FastBetSettingsDestination
import com.work.app.ui.fastBetSettingsFlow.impl.FastBetSettingsViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

/**
 * The ViewModel is resolved without parameters, so it cannot see the decoded bundle. Only the
 * destination receives it.
 */
internal val FastBetSettingsDestinationLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  { backStackEntry ->
    // The screen bundle arrives as URL-encoded JSON in the navigation arguments.
    val bundle = backStackEntry.arguments?.getString("screen_bundle")?.let<String, MainNavCmdBundle?> {
      // This yields null both when screen_bundle is absent and when it decodes from the text null,
      // and either case throws the IllegalArgumentException below.
      NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(it))
    } ?: throw IllegalArgumentException("Required value was null.")
    val destination = remember(bundle) {
      // Keyed on bundle, so the same destination object survives recompositions until a bundle
      // unequal to the previous one is decoded.
      FastBetSettingsDestination(bundle)
    }
    val viewModel = koinViewModel<FastBetSettingsViewModel>(viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
              "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            })
    destination.Content(
        viewModel = viewModel,
        modifier = Modifier.fillMaxSize(),
        )
  }
