/*
 * Shows the configure sports screen for one back stack entry. The "screen_bundle" argument is
 * URI-decoded and parsed as a MainNavCmdBundle, the same type that ComposeNavigation4 reads. That
 * bundle goes only to ConfigureSportsDestination. The ConfigureSportsViewModel is resolved from
 * Koin without parameters, so nothing from the bundle reaches it here.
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
import com.work.app.ui.configureSportsFlow.ConfigureSportsDestination
import com.work.app.ui.configureSportsFlow.impl.ConfigureSportsViewModel
import org.koin.androidx.compose.koinViewModel

@Suppress("ktlint:standard:property-naming")
internal object ComposeNavigation2 {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // This is null when the entry has no arguments bundle or no such key.
        val `screen_bundle` = backStackEntry.arguments?.getString("screen_bundle")
        val `screen_bundle_args` =
            `screen_bundle`?.let {
                NavArgsHelper.json.decodeFromString<MainNavCmdBundle?>(
                    Uri.decode(it),
                )
            } ?: throw IllegalArgumentException("Required value was null.")
        // Keyed on the bundle, so a recomposition with an equal bundle reuses the same
        // destination.
        val destination = remember(`screen_bundle_args`) { ConfigureSportsDestination(`screen_bundle_args`) }
        val viewModel = koinViewModel<ConfigureSportsViewModel>()
        destination.Content(
            viewModel,
            Modifier.fillMaxSize(),
        )
    }
}
