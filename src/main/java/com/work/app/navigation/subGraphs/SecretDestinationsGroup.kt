/*
 * Registers thirteen secret routes, each using the same "/name/{screen_bundle}/{no_anim}" pattern
 * with argument definitions from navArguments(). Seven routes hand their content to named
 * functions such as SecretDestinationsGroupLambda1278749151 or NetworkDomainsScreenLambda. The
 * other six decode the screen_bundle segment, into MainNavCmdBundle or a destination-specific
 * bundle type, and wrap it in a remembered destination object rendered with a Koin view model.
 * Three of those view models receive one bundle field as a Koin creation parameter. Only the
 * screens route collects view model navigation commands and runs them against navHostController.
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
import com.work.app.ui.screensFlow.ScreensDestination
import com.work.app.ui.screensFlow.impl.ScreensViewModel
import com.work.app.ui.customApiSignFlow.CustomApiSignDestination
import com.work.app.ui.customApiSignFlow.impl.CustomApiSignViewModel
import com.work.app.ui.customApiUrlFlow.CustomApiUrlDestination
import com.work.app.ui.customApiUrlFlow.impl.CustomApiUrlViewModel
import com.work.app.ui.liveVideosFlow.LiveVideosDestination
import com.work.app.ui.liveVideosFlow.impl.LiveVideosViewModel
import com.work.app.ui.networkViewerFlow.domain.NVDomainDestination
import com.work.app.ui.networkViewerFlow.domain.impl.NVDomainViewModel
import com.work.app.ui.networkViewerFlow.httpData.NVHttpDataDestination
import com.work.app.ui.networkViewerFlow.httpData.impl.NVHttpDataViewModel
import com.work.app.uiCoreCompose.utils.collectSharedFlowInLaunchedEffect
import org.koin.core.parameter.parametersOf
import kotlinx.serialization.builtins.nullable
import org.koin.androidx.compose.koinViewModel

/**
 * Among the calls made here, navHostController reaches only the screens route; delegated routes
 * are given just the scope and the back stack entry.
 */
fun NavGraphBuilder.secretDestinationsGroup(navHostController: NavHostController) {

    // Delegated routes pass the AnimatedContentScope receiver and the entry on as is; no argument
    // of the entry is read at this level.
    composable(route = "/secret_main/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        SecretDestinationsGroupLambda1278749151(this, backStackEntry)
    }

    composable(route = "/secret_more_info/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        SecretDestinationsGroupLambda1707003464(this, backStackEntry)
    }

    composable(route = "/custom_api_sign/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        val bundle: MainNavCmdBundle = requireNotNull(
            backStackEntry.arguments?.getString("screen_bundle")?.let {
                // Decoding works as on the other bundle routes: URI-decode, parse with the
                // nullable serializer, then requireNotNull, so a missing segment or a literal JSON
                // null throws IllegalArgumentException.
                NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(it))
            }
        )
        val destination = remember(bundle) { CustomApiSignDestination(bundle) }
        // The view model is obtained with no parameters and is scoped to this back stack entry, so
        // reopening the route as a new entry yields a fresh instance.
        destination.Content(koinViewModel<CustomApiSignViewModel>(), Modifier.fillMaxSize())
    }

    composable(route = "/custom_api_url/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        val bundle: CustomApiUrlDestination.CustomApiUrlBundle = requireNotNull(
            backStackEntry.arguments?.getString("screen_bundle")?.let {
                // Parsed as CustomApiUrlBundle rather than MainNavCmdBundle, so whatever navigates
                // here must encode that type, or decoding fails.
                NavArgsHelper.json.decodeFromString(CustomApiUrlDestination.CustomApiUrlBundle.serializer().nullable, Uri.decode(it))
            }
        )
        val destination = remember(bundle) { CustomApiUrlDestination(bundle) }
        // bundle.apiUrl reaches the view model through Koin parameters, which apply only when the
        // view model is first created for this entry; a later bundle with another apiUrl on the
        // same entry rebuilds the destination but not the existing view model.
        destination.Content(koinViewModel<CustomApiUrlViewModel>(parameters = { parametersOf(bundle.apiUrl) }), Modifier.fillMaxSize())
    }

    composable(route = "/deeplink_examples/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        DeepLinksExamplesScreenLambda(this, backStackEntry)
    }

    composable(route = "/links/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        SecretDestinationsGroupLambda1730204356(this, backStackEntry)
    }

    composable(route = "/live_videos/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        val bundle: MainNavCmdBundle = requireNotNull(
            backStackEntry.arguments?.getString("screen_bundle")?.let {
                // Same MainNavCmdBundle decoding as custom_api_sign; the bundle goes only to the
                // destination, not to the view model.
                NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(it))
            }
        )
        val destination = remember(bundle) { LiveVideosDestination(bundle) }
        destination.Content(koinViewModel<LiveVideosViewModel>(), Modifier.fillMaxSize())
    }

    composable(route = "/network_viewer_domain/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        val bundle: NVDomainDestination.NVDomainBundle = requireNotNull(
            backStackEntry.arguments?.getString("screen_bundle")?.let {
                NavArgsHelper.json.decodeFromString(NVDomainDestination.NVDomainBundle.serializer().nullable, Uri.decode(it))
            }
        )
        val destination = remember(bundle) { NVDomainDestination(bundle) }
        // bundle.domain is the single value NVDomainViewModel gets at creation, under the same
        // create-once rule as apiUrl above.
        destination.Content(koinViewModel<NVDomainViewModel>(parameters = { parametersOf(bundle.domain) }), Modifier.fillMaxSize())
    }

    composable(route = "/network_viewer_domains/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        NetworkDomainsScreenLambda(this, backStackEntry)
    }

    composable(route = "/network_viewer_explore_http_data/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        SecretDestinationsGroupLambda1753405248(this, backStackEntry)
    }

    composable(route = "/network_viewer_http_data/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        val bundle: NVHttpDataDestination.NVHttpDataBundle = requireNotNull(
            backStackEntry.arguments?.getString("screen_bundle")?.let {
                // Parsed as NVHttpDataBundle; a JSON payload of another bundle type for this route
                // fails here before any screen is built.
                NavArgsHelper.json.decodeFromString(NVHttpDataDestination.NVHttpDataBundle.serializer().nullable, Uri.decode(it))
            }
        )
        val destination = remember(bundle) { NVHttpDataDestination(bundle) }
        // bundle.id is passed to NVHttpDataViewModel as its Koin creation parameter.
        destination.Content(koinViewModel<NVHttpDataViewModel>(parameters = { parametersOf(bundle.id) }), Modifier.fillMaxSize())
    }

    composable(route = "/screens/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        val screenBundle: MainNavCmdBundle = requireNotNull(
            backStackEntry.arguments?.getString("screen_bundle")?.let {
                NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(it))
            }
        )
        // Unlike the other inline routes, the view model is kept in a local so it can both be
        // collected from and be handed to the destination.
        val viewModel = koinViewModel<ScreensViewModel>()
        // Read during composition so the collector lambda below can pass it to execute.
        val context = LocalContext.current

        // Navigation commands emitted by the view model are executed against this graph's controller
        viewModel.navCommandsShared.collectSharedFlowInLaunchedEffect { (navTargetCmd, args) ->
            navTargetCmd.execute(context, args, navHostController)
        }

        // Keyed on the bundle, so the destination is rebuilt only when an unequal bundle arrives.
        val destination = remember(screenBundle) { ScreensDestination(screenBundle) }
        destination.Content(viewModel, Modifier.fillMaxSize())
    }

    // Like the other delegated routes, this one reads none of the entry's arguments itself.
    composable(route = "/tech_app_files/{screen_bundle}/{no_anim}",
        arguments = navArguments()
    ) { backStackEntry ->

        SecretDestinationsGroupLambda329720594(this, backStackEntry)
    }

}
