/*
 * Renders the network domains screen for one back-stack entry by decoding its command bundle,
 * creating a domains destination from it, and drawing that destination full-size with a view model
 * that Koin provides.
 */
package com.work.app.navigation.subGraphs

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.work.app.model.MainNavCmdBundle
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.networkViewerFlow.domains.NVDomainsDestination
import com.work.app.ui.networkViewerFlow.domains.impl.NVDomainsViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

/**
 * The lambda fails with IllegalArgumentException unless "screen_bundle" is present and decodes to
 * a non-null bundle; invalid JSON fails earlier inside decodeFromString.
 */
internal val NetworkDomainsScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        // The screen bundle travels as URL-encoded JSON in the "screen_bundle" argument.
        val screenCmdsBundle = requireNotNull(
            backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
                NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(encoded))
            }
        )
        val currentDestination = remember(screenCmdsBundle) {
            // Only a bundle unequal to the previous key makes remember rebuild this destination;
            // otherwise the cached one is reused.
            NVDomainsDestination(screenCmdsBundle)
        }
        val vm: NVDomainsViewModel = koinViewModel()
        currentDestination.Content(
            vm,
            Modifier.fillMaxSize(),
        )
    }
