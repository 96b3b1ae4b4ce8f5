/*
 * Shows a stories screen over the app while the controller's selectedStoryId holds a bundle, and
 * hides it when the value turns null. StoriesComponent watches that value and reports each
 * visibility change, vibrating briefly whenever stories open. It passes the value to
 * StoriesAnimationContainer, which chooses the animation by API level. While a bundle is shown,
 * the content gets its own ViewModelStore, closes every dialog host and then the drawer, and
 * builds StoriesViewModelCompose from the bundle's stories and analytics bundle.
 */
package com.work.app.ui.storiesFlow

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.work.app.ui.storiesFlow.model.StoriesUiBundle
import com.work.app.uiCoreCompose.compositionLocals.LocalDrawerState
import com.work.app.uiCoreCompose.compositionLocals.LocalSharedTransitionScope
import com.work.app.uiCoreCompose.compositionLocals.LocalSharedTransitionScopeSecondary
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalAnimationApi::class)
@Composable
fun StoriesAnimationContainer(
    exit: ExitTransition,
    enter: EnterTransition,
    bundle: StoriesUiBundle?,
    transitionSpec: AnimatedContentTransitionScope<StoriesUiBundle?>.() -> ContentTransform,
    content: @Composable AnimatedVisibilityScope.(StoriesUiBundle?, Boolean) -> Unit,
) {
    // On API 28 and lower, only enter and exit are used and transitionSpec is ignored; on newer
    // versions it is the other way round.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        AnimatedVisibility(
            visible = bundle != null,
            enter = enter,
            exit = exit,
        ) {
            // Keep the first shown bundle so the exit animation still has content
            val shownBundle = remember { bundle }
            if (shownBundle != null) {
                // Here the Boolean is whether this visibility transition is still running.
                content(this, shownBundle, transition.isRunning)
            }
        }
    } else {
        AnimatedContent(
            targetState = bundle,
            transitionSpec = transitionSpec,
            label = "stories_container",
        ) { targetBundle ->
            val sharedTransitionScope = LocalSharedTransitionScope.current
            // targetBundle can be null for the outgoing content, and the Boolean is false when no
            // shared transition scope is provided.
            content(this, targetBundle, sharedTransitionScope?.isTransitionActive ?: false)
        }
    }
}

@Composable
fun StoriesComponent(
    controller: StoriesComponentController,
    onStoriesVisibilityChange: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // The service is looked up once per composition; the !! throws if the API 31+ lookup yields no
    // VibratorManager.
    val vibrator = remember {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }!!
    LaunchedEffect(controller) {
        // drop(1) skips the value present at first composition, so the callback fires only on
        // later changes; distinctUntilChanged skips consecutive equal values.
        snapshotFlow { controller.selectedStoryId.value }.drop(1).distinctUntilChanged().collect { bundle ->
            onStoriesVisibilityChange(bundle != null)
            if (bundle != null) {
                // Timings alternate off and on durations in milliseconds: 0 off, 100 on at
                // amplitude 60, 0 off, 50 on at 30, and -1 means the pattern plays once.
                val timings = longArrayOf(0, 100, 0, 50)
                val amplitudes = intArrayOf(0, 60, 0, 30)
                vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
            }
        }
    }
    // Passing null here triggers the slide out to the right by 1000 px over 350 ms on older
    // devices, or a fade on newer ones.
    StoriesAnimationContainer(
        enter = slideIn(
            animationSpec = tween(350),
            initialOffset = { IntOffset(1000, 0) },
        ),
        exit = slideOut(
            animationSpec = tween(350),
            targetOffset = { IntOffset(1000, 0) },
        ),
        bundle = controller.selectedStoryId.value,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        content = { bundle, showDescription ->
            bundle?.let {
                // Own store so the stories view model lives only while stories are shown
                val viewModelStoreOwner = remember {
                    // A new owner is remembered each time the content enters composition, so every
                    // opening of stories starts with an empty store.
                    object : ViewModelStoreOwner {
                        override val viewModelStore: ViewModelStore = ViewModelStore()
                    }
                }
                // Clearing the store on dispose clears the view models it holds once the content
                // leaves composition.
                DisposableEffect(viewModelStoreOwner) {
                    onDispose { viewModelStoreOwner.viewModelStore.clear() }
                }
                // Inside this block, this is the AnimatedVisibilityScope, exposed to
                // StoriesContent through the secondary shared transition local.
                CompositionLocalProvider(
                    LocalViewModelStoreOwner provides viewModelStoreOwner,
                    LocalSharedTransitionScopeSecondary provides this
                ) {
                    val drawerState = LocalDrawerState.current
                    // The Unit key makes this run once each time the content enters composition.
                    LaunchedEffect(Unit) {
                        // Close all open dialogs, then the drawer
                        for (host in ComposeDialogRoutingBridge.hosts) {
                            host.closeAll()
                        }
                        // The drawer closes 150 ms after the dialogs are told to close, and is
                        // skipped when no drawer state is provided.
                        delay(150)
                        drawerState?.close()
                    }
                    // The parameters are read from the bundle when the view model is first created
                    // in this store.
                    val viewModel: StoriesViewModelCompose =
                        koinViewModel(parameters = { parametersOf(bundle.allStories, bundle.storiesDeeplinkAnalyticsBundle) })
                    // Dismissal is delegated to the controller, which owns selectedStoryId.
                    StoriesContent(
                        isTransitionActive = showDescription,
                        wannaCloseStories = controller::wannaDismissStories,
                        viewModel = viewModel
                    )
                }
            }
        },
    )
}
