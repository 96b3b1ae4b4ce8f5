/*
 * Builds the change-password screen for one back-stack entry. It decodes the entry's screen bundle
 * and keeps a ChangePasswordDestination for each bundle value. It then gets a
 * ChangePasswordViewModel from Koin, stored in the current ViewModelStoreOwner and given the
 * bundle's authBundle as a parameter, and draws the destination full size with that ViewModel.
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
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.changePasswordFlow.ChangePasswordDestination
import com.work.app.ui.changePasswordFlow.impl.ChangePasswordViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Decoding runs again on every recomposition, but remember below keeps the same destination as
 * long as the new bundle equals the previous one.
 */
internal val ChangePasswordDestinationLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  { backStackEntry ->
    // The screen bundle arrives as URL-encoded JSON in the navigation arguments.
    val bundle = backStackEntry.arguments?.getString("screen_bundle")?.let<String, ChangePasswordDestination.ChangePasswordBundle?> {
      // A missing argument and the JSON text null both lead to the IllegalArgumentException below,
      // while malformed JSON throws from decodeFromString instead.
      NavArgsHelper.json.decodeFromString(ChangePasswordDestination.ChangePasswordBundle.serializer().nullable, Uri.decode(it))
    } ?: throw IllegalArgumentException("Required value was null.")
    val destination = remember(bundle) {
      // The bundle's AuthBundle also reaches the ViewModel through Koin parameters. Koin applies them only
      // when it creates the ViewModel for this owner.
      ChangePasswordDestination(bundle)
    }
    val viewModel = koinViewModel<ChangePasswordViewModel>(parameters = {
              parametersOf(bundle.authBundle)
            }, viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
              "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            })
    destination.Content(
        viewModel = viewModel,
        modifier = Modifier.fillMaxSize(),
        )
  }
