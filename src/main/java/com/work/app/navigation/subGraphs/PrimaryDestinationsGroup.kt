/*
 * Registers the five primary routes on a NavGraphBuilder. Each route uses the same
 * "/name/{screen_bundle}/{no_anim}" pattern, with argument definitions from navArguments(). Four
 * routes hand their content to entries of ComposableSingletonsPrimaryDestinationsGroup. The menu
 * route builds its screen inline: it decodes the bundle, gets MenuViewModel from Koin, forwards
 * that view model's navigation commands to navHostController, and renders MenuDestination.
 */
package com.work.app.navigation.subGraphs

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.work.app.model.MainNavCmdBundle
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.navigation.navArguments
import com.work.app.ui.menuFlow.MenuDestination
import com.work.app.ui.menuFlow.MenuViewModel
import com.work.app.uiCoreCompose.utils.collectSharedFlowInLaunchedEffect
import kotlinx.serialization.builtins.nullable
import org.koin.androidx.compose.koinViewModel

fun NavGraphBuilder.primaryDestinationsGroup(navHostController: NavHostController) {

    // The content lambda receives the AnimatedContentScope as this, plus the back stack entry, and
    // passes both on unchanged; the no_anim segment is part of the route but its value is not read
    // anywhere in this group.
    composable(route = "/main_matches/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        ComposableSingletonsPrimaryDestinationsGroup[0](this, backStackEntry)
    }

    composable(route = "/live_matches/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        ComposableSingletonsPrimaryDestinationsGroup[1](this, backStackEntry)
    }

    composable(route = "/line_matches/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        ComposableSingletonsPrimaryDestinationsGroup[2](this, backStackEntry)
    }

    composable(route = "/bets_history/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        ComposableSingletonsPrimaryDestinationsGroup[3](this, backStackEntry)
    }

    composable(route = "/menu/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        val screenBundle: MainNavCmdBundle = requireNotNull(
            backStackEntry.arguments?.getString("screen_bundle")?.let {
                // The segment arrives URI-encoded, so Uri.decode restores the JSON before parsing
                // with the nullable serializer; a missing argument or a literal JSON null both end
                // in requireNotNull throwing IllegalArgumentException, while malformed JSON throws
                // from decodeFromString itself.
                NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(it))
            }
        )
        // Inside a composable destination the view model owner is the back stack entry, so each
        // menu entry on the stack keeps its own MenuViewModel.
        val viewModel = koinViewModel<MenuViewModel>()
        val context = LocalContext.current

        // Navigation commands emitted by the view model are executed against this graph's controller
        viewModel.navCmds.collectSharedFlowInLaunchedEffect { (navTargetCmd, args) ->
            navTargetCmd.execute(context, args, navHostController)
        }

        // Keyed on the decoded bundle, so the destination object survives recomposition and is
        // rebuilt only when a bundle not equal to the previous one arrives.
        val destination = remember(screenBundle) { MenuDestination(screenBundle) }
        destination.Content(viewModel, Modifier.fillMaxSize())
    }

}
