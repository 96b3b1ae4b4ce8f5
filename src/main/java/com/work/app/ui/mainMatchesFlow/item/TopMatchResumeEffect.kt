/*
 * Lifecycle resume effect for a top match that, on each resume, launches a job in the given
 * coroutine scope. The job is the reveal job for the item when it is revealed, or the hide job
 * otherwise, and it is cancelled when the lifecycle pauses or the effect is disposed.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.work.app.ui.mainMatchesFlow.utils.TopMatchDraggableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TopMatchResumeEffect(
    private val topMatchItem: TopMatchItem,
    private val scope: CoroutineScope,
    private val draggableState: TopMatchDraggableState
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {
    override fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        return if (topMatchItem.isRevealed()) {
            // this.scope is the CoroutineScope field, while plain scope is the lifecycle effect
            // scope parameter.
            val job = this.scope.launch {
                draggableState.revealJob(topMatchItem)
            }
            scope.onPauseOrDispose { job.cancel() }
        } else {
            val job = this.scope.launch {
                draggableState.hideJob()
            }
            scope.onPauseOrDispose { job.cancel() }
        }
    }
}
