/*
 * Draws the files screen for a navigation entry. The URI-encoded JSON in its "screen_bundle"
 * argument is decoded into a MainNavCmdBundle, which must be non-null, and wrapped in a
 * FilesDestination that renders full size with a FilesViewModel from Koin.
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
import com.work.app.ui.filesFlow.FilesDestination
import com.work.app.ui.filesFlow.impl.FilesViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

internal object SecretDestinationsGroupLambda329720594 {
    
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
        
        val destination = remember(bundle) {
            FilesDestination(bundle)
        }
        
        // No parameters are passed, and the ViewModel is tied to the current ViewModelStoreOwner,
        // which Navigation Compose sets to this back stack entry.
        destination.Content(
            viewModel = koinViewModel<FilesViewModel>(),
            modifier = Modifier.fillMaxSize()
        )
    }
}
