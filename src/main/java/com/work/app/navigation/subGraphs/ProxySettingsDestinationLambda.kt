/*
 * Builds the proxy settings screen for a back-stack entry. The entry's screen_bundle is decoded
 * into a MainNavCmdBundle, a ProxySettingsDestination is remembered for that bundle, and a
 * ProxySettingsViewModel is obtained from Koin for the current ViewModelStoreOwner. The
 * destination is then drawn to fill its space.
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
import com.work.app.ui.proxySettingsFlow.ProxySettingsDestination
import com.work.app.ui.proxySettingsFlow.impl.ProxySettingsViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

/**
 * The ViewModel gets no Koin parameters, so any data the screen needs from the bundle has to come
 * through the destination.
 */
internal val ProxySettingsDestinationLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  { backStackEntry ->
    // The screen bundle arrives as URL-encoded JSON in the navigation arguments.
    val bundle = backStackEntry.arguments?.getString("screen_bundle")?.let<String, MainNavCmdBundle?> {
      // Both a missing argument and a payload of null give null here, which the elvis turns into
      // an IllegalArgumentException.
      NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(it))
    } ?: throw IllegalArgumentException("Required value was null.")
    val destination = remember(bundle) {
      // Rebuilt only when the decoded bundle differs. If LocalViewModelStoreOwner provides no
      // owner, checkNotNull fails with IllegalStateException before any content is drawn.
      ProxySettingsDestination(bundle)
    }
    val viewModel = koinViewModel<ProxySettingsViewModel>(viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
              "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            })
    destination.Content(
        viewModel = viewModel,
        modifier = Modifier.fillMaxSize(),
        )
  }
