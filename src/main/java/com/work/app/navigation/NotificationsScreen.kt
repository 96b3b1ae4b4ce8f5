/*
 * Renders the notifications destination by decoding the entry's screen_bundle argument into a
 * NotificationsBundle. It builds a NotificationsDestination and a BundleParamsProvider from that
 * bundle, then resolves a NotificationsViewModel through Koin with the provider as its parameters
 * and passes it to the destination's Content at full size.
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
import com.work.app.ui.notificationsFlow.NotificationsDestination
import com.work.app.ui.notificationsFlow.impl.NotificationsViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * The stored argument is percent-encoded, so a value such as "%7B%22a%22%3A1%7D" becomes {"a":1}
 * before JSON parsing. A missing argument or a null result throws IllegalArgumentException. The
 * destination and the provider (built with 18 here) share the bundle as their remember key, so
 * neither survives a change to a bundle that is not equal to the old one. The view model comes
 * from the current ViewModelStoreOwner's store, and a missing owner throws IllegalStateException.
 */
@OptIn(KoinInternalApi::class)
internal val NotificationsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val jsonString: String? = backStackEntry.arguments?.getString("screen_bundle")?.let { Uri.decode(it) }
    val screenBundle: NotificationsDestination.NotificationsBundle = jsonString
        ?.let { NavArgsHelper.json.decodeFromString(NotificationsDestination.NotificationsBundle.serializer().nullable, it) }
        ?: throw IllegalArgumentException("Required value was null.")
    val notificationsDestination: NotificationsDestination = remember(screenBundle) { NotificationsDestination(screenBundle) }
    val provideBundle: BundleParamsProvider = remember(screenBundle) { BundleParamsProvider(screenBundle, 18) }
    val viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel: NotificationsViewModel = resolveViewModel(
        vmClass = NotificationsViewModel::class,
        viewModelStore = viewModelStoreOwner.viewModelStore,
        key = null,
        extras = defaultExtras(viewModelStoreOwner),
        qualifier = null,
        scope = currentKoinScope(),
        parameters = provideBundle,
    )
    notificationsDestination.Content(viewModel, Modifier.fillMaxSize())
}
