package com.work.app.navigation.subGraphs

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.navigation.NavBackStackEntry
import com.work.app.model.MainNavCmdBundle
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.historyFlow.AbstractHistoryDestination
import com.work.app.ui.historyFlow.HistoryDestination
import com.work.app.ui.historyFlow.impl.HistoryViewModel
import com.work.app.ui.lineFlow.LineDestination
import com.work.app.ui.lineFlow.impl.LineViewModel
import com.work.app.ui.liveFlow.LiveMatchesDestination
import com.work.app.ui.liveFlow.impl.LiveViewModel
import com.work.app.ui.mainMatchesFlow.MainMatchesDestination
import com.work.app.ui.mainMatchesFlow.contract.MainMatchesViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

// Each screen reads its bundle from the "screen_bundle" argument, stored as URL-encoded JSON
@OptIn(ExperimentalComposeUiApi::class)
val ComposableSingletonsPrimaryDestinationsGroup = listOf<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>(
    { navBackStackEntry: NavBackStackEntry ->
        val bundle = requireNotNull(
            navBackStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
                NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(encoded))
            }
        )
        // Keyed on the decoded bundle, so the destination is rebuilt only when the bundle compares
        // unequal. A missing argument or a JSON null has already thrown IllegalArgumentException
        // in requireNotNull above.
        val model = remember(bundle) {
            MainMatchesDestination(bundle)
        }
        // Unlike the other screens, this view model gets no bundle parameters.
        val vm = koinViewModel<MainMatchesViewModel>()
        model.Content(viewModel = vm, modifier = Modifier.fillMaxSize())
    },
    { navBackStackEntry: NavBackStackEntry ->
        val bundle = requireNotNull(
            navBackStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
                NavArgsHelper.json.decodeFromString(
                    LiveMatchesDestination.LiveMatchesBundle.serializer().nullable,
                    Uri.decode(encoded)
                )
            }
        )
        val instance = remember(bundle) {
            LiveMatchesDestination(bundle)
        }
        // Koin uses parametersOf only when it first creates the view model for this owner. A later
        // bundle does not reach an existing instance.
        val vm = koinViewModel<LiveViewModel>(parameters = { parametersOf(bundle) })
        instance.Content(viewModel = vm, modifier = Modifier.fillMaxSize())
    },
    { navBackStackEntry: NavBackStackEntry ->
        val bundle = requireNotNull(
            navBackStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
                NavArgsHelper.json.decodeFromString(
                    LineDestination.LineDestinationBundle.serializer().nullable,
                    Uri.decode(encoded)
                )
            }
        )
        val model = remember(bundle) {
            LineDestination(bundle)
        }
        // The same first-creation rule for parameters applies here.
        val vm = koinViewModel<LineViewModel>(parameters = { parametersOf(bundle.sportId) })
        model.Content(viewModel = vm, modifier = Modifier.fillMaxSize())
    },
    { navBackStackEntry: NavBackStackEntry ->
        val bundle = requireNotNull(
            navBackStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
                NavArgsHelper.json.decodeFromString(
                    AbstractHistoryDestination.HistoryDestinationBundle.serializer().nullable,
                    Uri.decode(encoded)
                )
            }
        )
        val model = remember(bundle) {
            HistoryDestination(bundle)
        }
        // The destination draws its base content, the history content and its own part with it.
        val vm = koinViewModel<HistoryViewModel>(parameters = { parametersOf(bundle) })
        model.Content(viewModel = vm, modifier = Modifier.fillMaxSize())
    }
)
