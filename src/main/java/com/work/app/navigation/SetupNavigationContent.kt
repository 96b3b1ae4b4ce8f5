/*
 * Renders the splash destination and runs its start-up navigation. invoke gets a Koin
 * SplashViewModel, starts two effects keyed on it, and draws SplashDestination.Content filling the
 * screen. One effect observes getNextState and executes the emergency or force-update command, or
 * passes the activity intent's deep-link URI to the view model when the next state is OpenMain.
 * The other calls initializeSplash and then executes each command from navCmdFlow with empty
 * arguments. Both effects use the context and controller passed to the constructor.
 */
package com.work.app.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.work.app.ui.splashFlow.SplashDestination
import com.work.app.ui.splashFlow.impl.SplashViewModel
import com.work.app.ui.splashFlow.model.Next
import com.work.app.uiCoreCompose.extensions.getActivity
import com.work.app.util.getDeepLinkUri
import org.koin.compose.viewmodel.koinViewModel

class SetupNavigationContent(
    private val context: Context,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        val viewModel = koinViewModel<SplashViewModel>()

        /* Side-effects that should live with the screen */
        LaunchedEffect(viewModel) {
            // snapshotFlow emits the first value, then each new unequal value whose snapshot reads
            // changed; states other than the three handled ones are ignored.
            snapshotFlow { viewModel.getNextState() }
                .collect { next ->
                    when (next) {
                        is Next.OpenEmergency -> next.navCmd.execute(
                            context = context,
                            args = next.args,
                            navHostController = navController,
                        )

                        is Next.OpenForceUpdate -> next.navCmd.execute(
                            context = context,
                            args = emptyMap(),
                            navHostController = navController,
                        )

                        is Next.OpenMain -> {
                            // The URI is taken from the launch intent of the hosting activity, not
                            // from the navigation entry.
                            viewModel.handleDeepLink(
                                uri = context
                                    .getActivity()
                                    .intent
                                    .getDeepLinkUri(true)
                            )
                        }

                        else -> {}
                    }
                }
        }

        /* Kick off splash start-up logic */
        LaunchedEffect(viewModel) {
            // initializeSplash finishes before navCmdFlow is collected, and collection then lasts
            // as long as the effect.
            viewModel.initializeSplash()
            viewModel.navCmdFlow.collect {
                it.execute(
                    context = context,
                    args = emptyMap(),
                    navHostController = navController
                )
            }
        }

        /* Actual UI */
        SplashDestination.Content(
            viewModel = viewModel,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
