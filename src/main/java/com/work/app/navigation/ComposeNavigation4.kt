/*
 * Shows the special offers screen for one back stack entry. It decodes the URI-encoded JSON under
 * "screen_bundle" into a MainNavCmdBundle, the same bundle type that ComposeNavigation2 reads.
 * That bundle goes only to the remembered SpecialOffersDestination. The SpecialOffersViewModel
 * comes from Koin with no parameters, and the destination renders with it at full size.
 */
package com.work.app.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.work.app.model.MainNavCmdBundle
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.specialOffersFlow.SpecialOffersDestination
import com.work.app.ui.specialOffersFlow.impl.SpecialOffersViewModel
import org.koin.androidx.compose.koinViewModel

@Suppress("ktlint:standard:property-naming")
internal object ComposeNavigation4 {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val `screen_bundle` = backStackEntry.arguments?.getString("screen_bundle")
        val `screen_bundle_args` =
            `screen_bundle`?.let {
                // The URI decode must come first. Parsing still-encoded text such as %7B would
                // fail.
                NavArgsHelper.json.decodeFromString<MainNavCmdBundle?>(
                    Uri.decode(it),
                )
            } ?: throw IllegalArgumentException("Required value was null.")
        val destination = remember(`screen_bundle_args`) { SpecialOffersDestination(`screen_bundle_args`) }
        // No bundle data is passed here, so the destination is the only holder of the navigation
        // arguments.
        val viewModel = koinViewModel<SpecialOffersViewModel>()
        destination.Content(
            viewModel,
            Modifier.fillMaxSize(),
        )
    }
}
