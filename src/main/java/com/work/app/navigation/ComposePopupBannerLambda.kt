/*
 * Renders the popup banner for a back stack entry. It URI-decodes the "screen_bundle" argument and
 * parses it into a PopupBannerBundle. From that bundle it builds PopupBannerDestination, and it
 * passes the bundle with the number 12 to a BundleParamsProvider, which Koin uses as the
 * parameters for PopupBannerViewModel. The destination then draws with that view model at full
 * size.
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
import com.work.app.ui.popupBannerFlow.PopupBannerDestination
import com.work.app.ui.popupBannerFlow.impl.PopupBannerViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

/**
 * Unlike the destination, the parameters provider is keyed on the bundle and is rebuilt whenever
 * an unequal bundle appears. An absent argument or a JSON null makes requireNotNull throw
 * IllegalArgumentException before anything is built.
 */
internal val ComposePopupBannerLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // The screen bundle travels as a URI-encoded JSON argument of the back stack entry.
    val parse = requireNotNull(
        backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
            NavArgsHelper.json.decodeFromString(
                PopupBannerDestination.PopupBannerBundle.serializer().nullable,
                Uri.decode(encoded)
            )
        }
    )
    // Created once for this entry, not re-created when the bundle changes.
    val popupBannerDestination = remember { PopupBannerDestination(parse) }
    val modifier = Modifier.fillMaxSize()
    val parametersProvider = remember(parse) { BundleParamsProvider(parse, 12) }
    val popupBannerViewModel = koinViewModel<PopupBannerViewModel>(parameters = parametersProvider)
    popupBannerDestination.Content(popupBannerViewModel, modifier)
}
