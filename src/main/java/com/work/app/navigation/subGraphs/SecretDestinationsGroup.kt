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
import com.work.app.ui.screensFlow.ScreensDestination
import com.work.app.ui.screensFlow.impl.ScreensViewModel
import com.work.app.uiCoreCompose.utils.collectSharedFlowInLaunchedEffect
import kotlinx.serialization.builtins.nullable
import org.koin.androidx.compose.koinViewModel

/**
 * All routes follow the same {screen_bundle}/{no_anim} pattern. Only /screens is assembled inline
 * here, and every other route hands its back stack entry to its own destination composable.
 */
fun NavGraphBuilder.secretDestinationsGroup(navHostController: NavHostController) {

    composable(route = "/secret_main/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        SecretMainDestination(backStackEntry)
    }

    composable(route = "/secret_more_info/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        SecretMoreInfoDestination(backStackEntry)
    }

    composable(route = "/custom_api_sign/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        CustomApiSignDestination(backStackEntry)
    }

    composable(route = "/custom_api_url/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        CustomApiUrlDestination(backStackEntry)
    }

    composable(route = "/deeplink_examples/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        DeepLinksExamplesDestination(backStackEntry)
    }

    composable(route = "/links/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        LinksDestination(backStackEntry)
    }

    composable(route = "/live_videos/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        LiveVideosDestination(backStackEntry)
    }

    composable(route = "/network_viewer_domain/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        PrileTorDomainDestination(backStackEntry)
    }

    composable(route = "/network_viewer_domains/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        PrileTorDomainsDestination(backStackEntry)
    }

    composable(route = "/network_viewer_explore_http_data/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        PrileTorExploreHttpDataDestination(backStackEntry)
    }

    composable(route = "/network_viewer_http_data/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        PrileTorHttpDataDestination(backStackEntry)
    }

    composable(route = "/screens/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        val screenBundle: MainNavCmdBundle = requireNotNull(
            backStackEntry.arguments?.getString("screen_bundle")?.let {
                // The bundle is URI-decoded before JSON parsing, because it travels as a path
                // segment. A missing argument or a JSON null value fails requireNotNull with an
                // IllegalArgumentException.
                NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(it))
            }
        )
        // The view model comes from the back stack entry's store, so it survives recomposition and
        // is cleared when this entry is popped.
        val viewModel = koinViewModel<ScreensViewModel>()
        // Read during composition, because the collector below runs outside composition and passes
        // this context to each command.
        val context = LocalContext.current

        // Navigation commands emitted by the view model are executed against this graph's controller
        collectSharedFlowInLaunchedEffect(viewModel.navCmdFlow) { (navTargetCmd, args) ->
            navTargetCmd.execute(context, args, navHostController)
        }

        // The destination is recreated only when the decoded bundle differs by equality from the
        // previous one.
        val destination = remember(screenBundle) { ScreensDestination(screenBundle) }
        destination.Content(viewModel, Modifier.fillMaxSize())
    }

    composable(route = "/tech_app_files/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        TechAppFilesDestination(backStackEntry)
    }

}
