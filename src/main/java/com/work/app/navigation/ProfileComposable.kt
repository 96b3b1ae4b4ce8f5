/*
 * Shows the profile screen by decoding a URL-encoded JSON MainNavCmdBundle from the entry,
 * building ProfileDestination from it and rendering it with a Koin-supplied ProfileViewModel.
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
import com.work.app.ui.profileFlow.ProfileDestination
import com.work.app.ui.profileFlow.impl.ProfileViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

/**
 * The explicit nullable serializer lets a JSON null decode without error, leaving requireNotNull
 * to reject it and a missing argument alike; remember has no key, so the destination keeps its
 * first args.
 */
internal val profileComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val args =
        requireNotNull(backStackEntry.arguments?.getString("screen_bundle")
            ?.let { NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(it)) })
    val destination = remember { ProfileDestination(args) }
    val viewModel = koinViewModel<ProfileViewModel>()
    destination.Content(viewModel = viewModel, modifier = Modifier.fillMaxSize())
}
