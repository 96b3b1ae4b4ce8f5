/*
 * Renders the secret screen for one navigation entry: it reads the entry's "screen_bundle"
 * argument, URI-decodes it and parses the JSON into a MainNavCmdBundle. It then passes that bundle
 * to a SecretDestination, whose content fills the screen with a SecretViewModel supplied by Koin.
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
import com.work.app.ui.secret.SecretDestination
import com.work.app.ui.secret.impl.SecretViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

internal object SecretDestinationsGroupLambda1278749151 {
    
    @Composable
    operator fun invoke(
        `$this$composable`: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // requireNotNull throws IllegalArgumentException when the argument is missing or the JSON
        // is the literal null; malformed JSON fails earlier, inside decodeFromString.
        val bundle: MainNavCmdBundle = requireNotNull(
            backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
                NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(encoded))
            }
        )
        
        val destination = remember(bundle) {
            SecretDestination(bundle)
        }
        
        destination.Content(
            viewModel = koinViewModel<SecretViewModel>(),
            modifier = Modifier.fillMaxSize()
        )
    }
}
