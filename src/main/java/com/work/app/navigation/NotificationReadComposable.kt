/*
 * Builds the notification read screen from a back stack entry. It URL-decodes the "screen_bundle"
 * argument and parses it as a NotificationReadBundle; an absent argument or a JSON null throws
 * IllegalArgumentException. Only the bundle's message is handed to Koin as the parameter for
 * NotificationReadViewModel, and the remembered destination renders with that ViewModel at full
 * size.
 */
package com.work.app.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.notificationReadFlow.NotificationReadDestination
import com.work.app.ui.notificationReadFlow.impl.NotificationReadViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

// Navigation entry content for the notification read destination
val NotificationReadComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // The screen bundle arrives URL-encoded as JSON
    val bundle = backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
        NavArgsHelper.json.decodeFromString(
            NotificationReadDestination.NotificationReadBundle.serializer().nullable,
            Uri.decode(encoded)
        )
    } ?: throw IllegalArgumentException("Required value was null.")

    val destination = remember(bundle) {
        // Keyed on the bundle, so this destination survives recomposition while the bundle stays
        // equal and is rebuilt when an unequal bundle arrives.
        NotificationReadDestination(bundle)
    }

    val viewModel = koinViewModel<NotificationReadViewModel> (
        parameters = { org.koin.core.parameter.parametersOf(bundle.message) }
    )

    destination.Content(
        viewModel = viewModel,
        modifier = Modifier.fillMaxSize()
    )
}
