/*
 * Renders the update-description destination. The entry's screen_bundle argument is decoded into
 * an UpdateDescriptionBundle, which feeds both an UpdateDescriptionDestination and a
 * BundleParamsProvider, and the provider becomes the Koin parameters for the
 * UpdateDescriptionViewModel passed to the destination's Content.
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
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionDestination
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * The argument is percent-decoded and then parsed as nullable JSON, and both an absent argument
 * and a null result throw IllegalArgumentException. Both remembered objects are keyed on the
 * decoded bundle, which remember compares with equals. The provider is built with 19 here. Key and
 * qualifier are both null, so the view model is looked up by its class alone in the owner's store,
 * and an existing instance is returned without reading the new parameters. A composition with no
 * ViewModelStoreOwner fails with IllegalStateException before Koin is called.
 */
@OptIn(KoinInternalApi::class)
internal val UpdateDescriptionScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val jsonString: String? = backStackEntry.arguments?.getString("screen_bundle")?.let { Uri.decode(it) }
    val screenBundle: UpdateDescriptionDestination.UpdateDescriptionBundle = jsonString
        ?.let { NavArgsHelper.json.decodeFromString(UpdateDescriptionDestination.UpdateDescriptionBundle.serializer().nullable, it) }
        ?: throw IllegalArgumentException("Required value was null.")
    val updateDescriptionDestination: UpdateDescriptionDestination = remember(screenBundle) { UpdateDescriptionDestination(screenBundle) }
    val provideBundle: BundleParamsProvider = remember(screenBundle) { BundleParamsProvider(screenBundle, 19) }
    val viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel: UpdateDescriptionViewModel = resolveViewModel(
        vmClass = UpdateDescriptionViewModel::class,
        viewModelStore = viewModelStoreOwner.viewModelStore,
        key = null,
        extras = defaultExtras(viewModelStoreOwner),
        qualifier = null,
        scope = currentKoinScope(),
        parameters = provideBundle,
    )
    updateDescriptionDestination.Content(viewModel, Modifier.fillMaxSize())
}
