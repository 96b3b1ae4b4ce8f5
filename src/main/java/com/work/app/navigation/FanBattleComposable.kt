/*
 * Builds the fan battle screen from the "screen_bundle" argument. The string is URL-decoded and
 * parsed with the shared JSON instance as a MainNavCmdBundle, which is handed only to a remembered
 * destination. The Koin view model gets no parameters, and the destination draws its content over
 * the full size.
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
import com.work.app.ui.fanBattle.FanBattleDestination
import com.work.app.ui.fanBattle.FanBattleViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

/**
 * A missing argument or a JSON null makes requireNotNull throw IllegalArgumentException. Because
 * remember has no key, the destination is built from the first bundle and is not rebuilt while it
 * stays composed.
 */
internal val fanBattleComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // The screen bundle is passed URL-encoded as JSON in the "screen_bundle" argument
    val bundle = requireNotNull(
        backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
            NavArgsHelper.json.decodeFromString(
                MainNavCmdBundle.serializer().nullable,
                Uri.decode(encoded),
            )
        }
    )
    val destination = remember { FanBattleDestination(bundle) }
    val viewModel = koinViewModel<FanBattleViewModel>()
    destination.Content(viewModel, Modifier.fillMaxSize())
}
