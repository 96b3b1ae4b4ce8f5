package com.work.app.navigation.subGraphs

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.linksFlow.LinksDestination
import com.work.app.ui.linksFlow.LinksDestination.LinksBundle
import com.work.app.ui.linksFlow.impl.LinksViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

internal object SecretDestinationsGroupLambda1730204356 {
    
    @Composable
    operator fun invoke(
        `$this$composable`: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Decodes a LinksBundle, not a plain MainNavCmdBundle. A missing argument or a JSON null
        // throws IllegalArgumentException.
        val bundle: LinksBundle = requireNotNull(
            backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
                NavArgsHelper.json.decodeFromString(LinksBundle.serializer().nullable, Uri.decode(encoded))
            }
        )
        
        val destination = remember(bundle) {
            // The destination gets only the nested mainNavCmdBundle, the ViewModel below the hint
            // link id (its tag).
            LinksDestination(bundle.mainNavCmdBundle)
        }
        
        // Koin applies the parameters only when it creates the ViewModel. A ViewModel
        // already held for this entry keeps its original bundle.
        destination.Content(
            viewModel = koinViewModel<LinksViewModel>(parameters = {
                parametersOf(bundle.hintLinkModelId)
            }),
            modifier = Modifier.fillMaxSize()
        )
    }
}
