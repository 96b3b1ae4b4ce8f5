/*
 * Renders the fantasy sport screen for a back stack entry by decoding its URL-encoded JSON
 * argument into a MainNavCmdBundle, building the destination from it once, and driving it with a
 * Koin-resolved ViewModel.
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
import com.work.app.ui.fanBattle.FanBattleViewModel
import com.work.app.ui.fantasySportFlow.FantasySportDestination
import com.work.app.ui.wgFlow.WGViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun AnimatedContentScope.FantasySportComposableContent(backStackEntry: NavBackStackEntry) {

    val screenBundleParam = backStackEntry.arguments?.getString("screen_bundle")

    // A missing argument or a JSON null makes requireNotNull throw, so the composable fails fast
    // instead of rendering without data.
    val screenBundle = requireNotNull(
        screenBundleParam?.let {
            NavArgsHelper.json.decodeFromString(
                MainNavCmdBundle.serializer().nullable,
                Uri.decode(it)
            )
        }
    )

    // Created once for this entry, regardless of later bundle changes
    val destination = remember { FantasySportDestination(screenBundle) }
    // Koin resolves the concrete FanBattleViewModel, but it is held as a WGViewModel, and that
    // base type is what Content receives.
    val viewModel: WGViewModel = koinViewModel<FanBattleViewModel>()

    destination.Content(
        viewModel = viewModel,
        modifier = Modifier.fillMaxSize()
    )
}
