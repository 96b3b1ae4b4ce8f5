/*
 * Builds the email settings screen for a back-stack entry. It decodes the entry's
 * MainNavCmdBundle, keeps one EmailSettingsDestination per bundle value, takes an
 * EmailSettingsViewModel from Koin for the current ViewModelStoreOwner, and draws the destination
 * filling the available space.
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
import com.work.app.ui.emailFlow.settings.EmailSettingsDestination
import com.work.app.ui.emailFlow.settings.impl.EmailSettingsViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

/**
 * No Koin parameters are passed here, so the bundle reaches the screen only through the
 * destination and not through the ViewModel.
 */
internal val EmailSettingsDestinationLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  { backStackEntry ->
    // The screen bundle arrives as URL-encoded JSON in the navigation arguments.
    val bundle = backStackEntry.arguments?.getString("screen_bundle")?.let<String, MainNavCmdBundle?> {
      // An absent argument, or one holding the JSON literal null, yields null and ends in the
      // IllegalArgumentException below.
      NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(it))
    } ?: throw IllegalArgumentException("Required value was null.")
    val destination = remember(bundle) {
      // This is rebuilt only when the bundle changes, while the ViewModel stays in the store owner
      // across such rebuilds. A missing owner throws IllegalStateException.
      EmailSettingsDestination(bundle)
    }
    val viewModel = koinViewModel<EmailSettingsViewModel>(viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
              "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            })
    destination.Content(
        viewModel = viewModel,
        modifier = Modifier.fillMaxSize(),
        )
  }
