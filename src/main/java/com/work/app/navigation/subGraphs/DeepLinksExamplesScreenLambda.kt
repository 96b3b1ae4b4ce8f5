/*
 * Turns a back-stack entry into the deep-links examples screen by decoding the bundle carried in
 * its arguments, building a destination from it and rendering that destination full-size with a
 * Koin view model.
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
import com.work.app.ui.deepLinksExampleFlow.DeepLinksExamplesDestination
import com.work.app.ui.deepLinksExampleFlow.impl.DeepLinksExamplesViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

/**
 * A null from the nullable serializer, for example when the argument holds "null", reaches
 * requireNotNull and fails with IllegalArgumentException, just as a missing argument does.
 */
internal val DeepLinksExamplesScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        // The screen bundle travels as URL-encoded JSON in the "screen_bundle" argument.
        val screenCmdsBundle = requireNotNull(
            backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
                NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(encoded))
            }
        )
        val currentDestination = remember(screenCmdsBundle) {
            // Wrapping this in remember with the bundle as key keeps one destination across
            // recompositions and replaces it only when the bundle changes.
            DeepLinksExamplesDestination(screenCmdsBundle)
        }
        val vm: DeepLinksExamplesViewModel = koinViewModel()
        currentDestination.Content(
            vm,
            Modifier.fillMaxSize(),
        )
    }
