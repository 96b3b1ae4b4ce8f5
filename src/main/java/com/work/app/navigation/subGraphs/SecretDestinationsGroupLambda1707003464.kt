/*
 * Shows the more-info screen of the secret section for a navigation entry, rebuilding its
 * MainNavCmdBundle from the URI-encoded JSON in the "screen_bundle" argument and rendering a
 * MoreInfoDestination full size with a MoreInfoViewModel from Koin.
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
import com.work.app.ui.secret.nested.modeInfo.MoreInfoDestination
import com.work.app.ui.secret.nested.modeInfo.impl.MoreInfoViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

internal object SecretDestinationsGroupLambda1707003464 {
    
    @Composable
    operator fun invoke(
        `$this$composable`: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val bundle: MainNavCmdBundle = requireNotNull(
            backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
                NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(encoded))
            }
        )
        
        // remember keyed on the bundle keeps one MoreInfoDestination across recompositions and
        // builds a new one only when a bundle unequal to the previous one arrives.
        val destination = remember(bundle) {
            MoreInfoDestination(bundle)
        }
        
        destination.Content(
            viewModel = koinViewModel<MoreInfoViewModel>(),
            modifier = Modifier.fillMaxSize()
        )
    }
}
