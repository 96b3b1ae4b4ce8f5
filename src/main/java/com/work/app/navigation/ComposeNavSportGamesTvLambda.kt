/*
 * Opens the sport games TV screen from a back stack entry. The "screen_bundle" argument is
 * URI-decoded and parsed into a SportGamesTvDestinationBundle. That bundle feeds
 * SportGamesTvDestination and, with the number 10, a BundleParamsProvider passed to Koin as the
 * parameters for SportGamesTvViewModel. The view model is then handed to the destination's Content
 * at full size.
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
import com.work.app.ui.sportGamesTvFlow.SportGamesTvDestination
import com.work.app.ui.sportGamesTvFlow.SportGamesTvViewModel
import com.work.app.ui.wgFlow.WGViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

/**
 * The view model is requested as SportGamesTvViewModel but held as WGViewModel, so the former must
 * be a subtype of the latter, and Content sees only the WGViewModel type. A missing argument or a
 * null bundle fails requireNotNull.
 */
internal val ComposeNavSportGamesTvLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // The screen bundle travels as a URI-encoded JSON argument of the back stack entry.
    val parse = requireNotNull(
        backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
            NavArgsHelper.json.decodeFromString(
                SportGamesTvDestination.SportGamesTvDestinationBundle.serializer().nullable,
                Uri.decode(encoded)
            )
        }
    )
    val sportGamesTvDestination = remember(parse) { SportGamesTvDestination(parse) }
    val parametersProvider = remember(parse) { BundleParamsProvider(parse, 10) }
    val wgViewModel: WGViewModel = koinViewModel<SportGamesTvViewModel>(parameters = parametersProvider)
    val modifier = Modifier.fillMaxSize()
    sportGamesTvDestination.Content(wgViewModel, modifier)
}
