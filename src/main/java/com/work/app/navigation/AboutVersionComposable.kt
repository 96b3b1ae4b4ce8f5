/*
 * Builds the AboutVersion screen from a back stack entry. It URL-decodes the "screen_bundle"
 * argument and parses it as an AboutVersionBundle; a missing argument or a JSON null both throw
 * IllegalArgumentException. The bundle's url goes into a WebViewBundle for the release screen as
 * WebContent.Url, and that is passed to Koin with sendUpdateSeen as the parameters for
 * AboutVersionViewModel. The remembered destination then renders with that ViewModel at full size.
 */
package com.work.app.navigation

import com.work.app.model.WebContent
import com.work.app.model.WebViewBundle
import com.work.app.ui.aboutVersionFlow.AboutVersionConstants
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.aboutVersionFlow.AboutVersionDestination
import com.work.app.ui.aboutVersionFlow.AboutVersionViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

// Navigation entry content for the AboutVersion destination
val AboutVersionComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // The screen bundle arrives URL-encoded as JSON
    val bundle = backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
        NavArgsHelper.json.decodeFromString(
            AboutVersionDestination.AboutVersionBundle.serializer().nullable,
            Uri.decode(encoded)
        )
    } ?: throw IllegalArgumentException("Required value was null.")

    val destination = remember(bundle) {
        // remember is keyed on the bundle, so recompositions with an equal bundle reuse this
        // destination, while an unequal bundle builds a new one.
        AboutVersionDestination(bundle)
    }

    val viewModel = koinViewModel<AboutVersionViewModel>(
        parameters = { org.koin.core.parameter.parametersOf(WebViewBundle(screen = AboutVersionConstants.releaseScreen, webContent = WebContent.Url(bundle.url)), bundle.sendUpdateSeen) }
    )

    destination.Content(
        viewModel = viewModel,
        modifier = Modifier.fillMaxSize()
    )
}
