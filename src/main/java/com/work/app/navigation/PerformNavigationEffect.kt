package com.work.app.navigation

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavHostController
import com.work.app.other.NavCmdPipeline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Serves as the body of a LifecycleResumePauseEffect. Every resume launches a fresh navigation job
 * in scope, so commands from the pipeline are collected only while the screen is resumed.
 */
internal class PerformNavigationEffect(
    private val scope: CoroutineScope,
    private val commandPipeline: NavCmdPipeline,
    private val navArgs: List<NamedNavArgument>,
    private val visibleState: State<Boolean?>,
    private val context: Context,
    private val navController: NavHostController,
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {

    override fun invoke(effectScope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {

        val job = scope.launch(
            block = navigationJob(
                pipeline = commandPipeline,
                sharedArgs = navArgs,
                visibleActivity = visibleState,
                resourceRepo = context,
                navController = navController
            )
        )

        return  effectScope.onPauseOrDispose {

            // Cancelling on pause or dispose keeps a later resume from running a second collector
            // next to the old one.
            job.cancel()
        }
    }
}

/**
 * The body of the job PerformNavigationEffect starts on each resume: it executes the pipeline's
 * commands on the controller, in order, while the screen is visible (a null visibility counts as
 * visible); commands that arrive while it is hidden are dropped.
 */
internal fun navigationJob(
    pipeline: NavCmdPipeline,
    sharedArgs: List<NamedNavArgument>,
    visibleActivity: State<Boolean?>,
    resourceRepo: Context,
    navController: NavHostController,
): suspend CoroutineScope.() -> Unit = {
    pipeline.navCmds.collect { (cmd, args) ->
        if (visibleActivity.value != false) {
            cmd.execute(resourceRepo, args, navController)
        }
    }
}
