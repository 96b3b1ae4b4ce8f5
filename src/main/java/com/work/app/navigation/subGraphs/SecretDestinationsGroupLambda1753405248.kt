/*
 * Builds the explore-HTTP-data screen of the network viewer for a navigation entry. The
 * "screen_bundle" argument is URI-decoded and parsed as JSON into an NVExploreHttpDataBundle, and
 * that one bundle goes both to the NVExploreHttpDataDestination and, as a Koin parameter, to the
 * NVExploreHttpDataViewModel.
 */
package com.work.app.navigation.subGraphs

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataDestination
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataDestination.NVExploreHttpDataBundle
import com.work.app.ui.networkViewerFlow.exploreHttpData.impl.NVExploreHttpDataViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

internal object SecretDestinationsGroupLambda1753405248 {
    
    @Composable
    operator fun invoke(
        `$this$composable`: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // A missing argument or a JSON null makes requireNotNull throw, so reaching this route
        // without a bundle crashes instead of showing an empty screen.
        val bundle: NVExploreHttpDataBundle = requireNotNull(
            backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
                NavArgsHelper.json.decodeFromString(NVExploreHttpDataBundle.serializer().nullable, Uri.decode(encoded))
            }
        )
        
        val destination = remember(bundle) {
            NVExploreHttpDataDestination(bundle)
        }
        
        // The parameter reaches the ViewModel only when Koin creates it, so a later, different
        // bundle changes the destination but not the ViewModel.
        destination.Content(
            viewModel = koinViewModel<NVExploreHttpDataViewModel>(parameters = {
                parametersOf(bundle)
            }),
            modifier = Modifier.fillMaxSize()
        )
    }
}
