/*
 * Starts a coroutine running PlayerAmbientJob on the given graphics layer and visibility state
 * each time the lifecycle resumes. It cancels that coroutine when the lifecycle pauses or the
 * effect is disposed.
 */
package com.work.app.uiCoreCompose.components.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PlayerAmbientResumeEffect(
    private val coroutineScope: CoroutineScope,
    private val graphicsLayer: GraphicsLayer,
    private val visibleState: MutableState<Boolean>
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {

    override fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        val job = coroutineScope.launch(block = PlayerAmbientJob(graphicsLayer, visibleState))
        // Cancelling here limits each job to one resumed period, so repeated resumes never leave
        // several jobs running at once.
        return scope.onPauseOrDispose { job.cancel() }
    }
}
