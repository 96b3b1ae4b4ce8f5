/*
 * Wires the app's navigation. SetupNavigation creates a NavHostController, starts
 * PerformNavigation on it, and hosts a NavHost with cross-fade transitions and a graph built by
 * NavGraphRegistrar. PerformNavigation collects navigation commands from the drawer view model and
 * from two Koin-injected pipelines, and runs each command's execute on the main dispatcher against
 * that shared controller. Sub-pipeline commands that arrive while the current destination's parent
 * route is SubRoot are held in a remembered list. Main-pipeline commands that arrive then, or
 * while the lifecycle is below RESUMED, go to the same list. A combined flow replays the list once
 * both conditions clear.
 */
package com.work.app.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.work.app.model.logger
import com.work.app.model.navCmd.NavCmd
import com.work.app.other.MainNavCmdPipeline
import com.work.app.other.NavCmdPipeline
import com.work.app.ui.mainFlow.DrawerMenuViewModel
import com.work.app.uiCoreCompose.compositionLocals.LocalDrawerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject

/**
 * Must get the same controller the NavHost uses, since every command is executed against it; it
 * draws nothing and only starts effects.
 */
@OptIn(FlowPreview::class)
@Composable
fun PerformNavigation(
    navController: NavHostController,
    drawerMenuViewModel: DrawerMenuViewModel
) {
    val scope = rememberCoroutineScope()
    val mainPipeline = koinInject<MainNavCmdPipeline>()
    val subPipeline = koinInject<NavCmdPipeline>()
    val drawerState = LocalDrawerState.current
    val ctx = LocalContext.current

    // The lifecycle state is exposed as Compose state, so the main-pipeline collector can read it
    // and the replay flow can observe RESUMED through snapshotFlow.
    val lifecycleState = LocalLifecycleOwner.current
        .lifecycle
        .currentStateFlow
        .collectAsState()

    val currentBackStackEntry = navController
        .currentBackStackEntryFlow
        .collectAsState(initial = null)
    // These are remembered plain lists, not snapshot state, so adding to them triggers nothing;
    // they are drained only when a replay effect below sees the lifecycle or graph condition
    // change.
    val subPipelineNavBuffer = remember { mutableListOf<Pair<NavCmd, Map<String, Any?>>>() }
    val mainPipelineNavBuffer = remember { mutableListOf<Pair<NavCmd, Map<String, Any?>>>() }
    // True when the current destination's parent graph route equals SubRoot's qualified name; a
    // destination nested in that graph gives true, while a top-level destination or a null entry
    // gives false.
    val isAtSubGraph by remember { derivedStateOf { currentBackStackEntry.value?.destination?.parent?.route == SubRoot::class.qualifiedName } }

    LaunchedEffect(drawerMenuViewModel, drawerState) {
        // Debounce: of several drawer commands sent within 300 ms of each other, only the last is
        // executed.
        drawerMenuViewModel.navCmds
            .debounce { 300L }
            .collect { (subCmd, args) ->

                launch { drawerState?.close() }
                // The drawer close runs in its own coroutine, so its animation continues during
                // this 125 ms pause and navigation starts partway through the close rather than
                // after it.
                delay(125L)
                // now continue with navigating item
                withContext(Dispatchers.Main.immediate) {
                    subCmd.execute(ctx, args, navController)
                }
            }
    }

    // collects sub pipeline commands only while resumed; the job is cancelled on pause or dispose
    LifecycleResumeEffect(subPipeline.navCmds) {
        // This is launched in the composition scope, because the resume block is not a coroutine
        // scope; the job therefore has to be cancelled by hand when the screen pauses.
        val job = scope.launch {
            subPipeline.navCmds
                .collect { (subCmd, args) ->
                    logger.log("collected nav cmd = ${subCmd.javaClass.simpleName}", tag = "ABC")
                    // isAtSubGraph is read as each command arrives, so the decision uses the
                    // destination that is current at that moment.
                    if (isAtSubGraph) {
                        subPipelineNavBuffer.add(subCmd to args)
                    } else {
                        withContext(Dispatchers.Main.immediate) {
                            subCmd.execute(ctx, args, navController)
                        }
                    }
                }
        }

        onPauseOrDispose {
            job.cancel()
        }
    }

    // Keyed on the flow instance, so a new flow restarts collection; unlike the sub pipeline, this
    // one keeps collecting while paused and defers commands instead.
    LaunchedEffect(mainPipeline.navCmds) {
        mainPipeline.navCmds
            .collect { (mainCmd, args) ->
                if (isAtSubGraph || !lifecycleState.value.isAtLeast(Lifecycle.State.RESUMED)) {
                    //wait a sec its not the right time
                    subPipelineNavBuffer.add(mainCmd to args)
                } else {
                    withContext(Dispatchers.Main.immediate) {
                        mainCmd.execute(ctx, args, navController)
                    }
                }
            }
    }

    LaunchedEffect(Unit) {
        // Emits whenever either input changes; when resumed and outside the sub graph, the
        // buffered commands run in arrival order and the list is cleared; the transform does all
        // the work and emits only Unit.
        combine(
            snapshotFlow { lifecycleState.value },
            snapshotFlow { isAtSubGraph }
        ) { lifecycle, shouldStay ->
            if (!lifecycle.isAtLeast(Lifecycle.State.RESUMED) || shouldStay) return@combine
            withContext(Dispatchers.Main.immediate) {
                subPipelineNavBuffer.forEach { (subCmd, args) ->
                    subCmd.execute(ctx, args, navController)
                }
                subPipelineNavBuffer.clear()
            }
        }.launchIn(this)

    }

    LaunchedEffect(Unit) {
        // Re-checks on each change of isAtSubGraph, including its first value, and runs any
        // buffered main commands once the sub graph is left.
        snapshotFlow { isAtSubGraph }.collect { shouldStay ->
            if (!shouldStay) {
                withContext(Dispatchers.Main.immediate) {
                    mainPipelineNavBuffer.forEach { (subCmd, args) ->
                        subCmd.execute(ctx, args, navController)
                    }
                    mainPipelineNavBuffer.clear()
                }
            }
        }
    }
}

// Java callers (the decompiled helpers) call it by its JVM name setupNavigation.
@JvmName("setupNavigation")
@Composable
fun SetupNavigation(
    modifier: Modifier,
    showLoader: Boolean,
    onBackEnabled: Boolean,
    startDestination: String?,
    drawerMenuViewModel: DrawerMenuViewModel,
) {

    val ctx = LocalContext.current
    val navController = rememberNavController()

    PerformNavigation(
        navController = navController,
        drawerMenuViewModel = drawerMenuViewModel
    )

    // A null startDestination falls back to the splash route string.
    NavHost(
        startDestination = startDestination ?: "splash_destination",
        navController = navController,
        modifier = modifier,
        enterTransition = remember { enterTransition },
        exitTransition = remember { exitTransition },
        popEnterTransition = remember { popEnterTransition },
        popExitTransition = remember { popExitTransition },
        builder = remember(ctx, navController) {
            // The builder is remembered per context and controller, so recomposition does not
            // rebuild the graph.
            NavGraphRegistrar(ctx, navController)
        }
    )

    BackHandler(enabled = onBackEnabled) { !showLoader }
}

/**
 * Shared arguments: screen_bundle is an optional string that is null when absent, and no_anim is a
 * boolean that defaults to false.
 */
fun navArguments(): List<NamedNavArgument> = listOf(
    navArgument("screen_bundle") {
        type = NavType.StringType
        nullable = true
    },
    navArgument("no_anim") {
        type = NavType.BoolType
        defaultValue = false
    },
)

/**
 * Route of the nested sub graph: while its destinations are shown, incoming commands wait in the
 * buffers of PerformNavigation until it is left.
 */
object SubRoot

// The NavHost's default transitions: a 250 ms cross-fade, the tween the destinations use.
private val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { fadeIn(tween(250)) }
private val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { fadeOut(tween(250)) }
private val popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { fadeIn(tween(250)) }
private val popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { fadeOut(tween(250)) }
