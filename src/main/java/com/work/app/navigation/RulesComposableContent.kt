/*
 * Renders the rules screen: the entry's argument is decoded into a RulesBundle, whose
 * mainNavCmdBundle builds the destination and whose item, paired with a rules WebViewBundle, is
 * injected into the Koin-created RulesViewModel.
 */
package com.work.app.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.work.app.model.navCmd.RulesNavCmd
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.rulesFlow.RulesDestination
import com.work.app.ui.rulesFlow.RulesViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import com.work.app.model.WebViewBundle
import com.work.app.ui.rulesFlow.RulesConstants

@Composable
internal fun AnimatedContentScope.RulesComposableContent(backStackEntry: NavBackStackEntry) {

    val screenBundleParam = backStackEntry.arguments?.getString("screen_bundle")

    // Decoded on every composition; a missing argument or a "null" payload is rejected
    val screenBundle = requireNotNull(
        screenBundleParam?.let {
            NavArgsHelper.json.decodeFromString(
                RulesNavCmd.RulesBundle.serializer().nullable,
                Uri.decode(it)
            )
        }
    )

    // Only mainNavCmdBundle feeds the destination, but the key is the whole bundle, so a change to
    // item alone also rebuilds it.
    val destination = remember(screenBundle) {
        RulesDestination(screenBundle.mainNavCmdBundle)
    }

    // Two parameters go to Koin in this order: a WebViewBundle for RulesConstants.rulesScreen with
    // webContent null, then the bundle's item.
    val paramsProvider =
        remember(screenBundle) { { parametersOf(WebViewBundle(screen = RulesConstants.rulesScreen, webContent = null), screenBundle.item) } }

    destination.Content(
        viewModel = koinViewModel<RulesViewModel>(
            parameters = paramsProvider
        ),
        modifier = Modifier.fillMaxSize()
    )
}
