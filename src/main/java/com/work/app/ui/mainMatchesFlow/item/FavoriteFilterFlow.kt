package com.work.app.ui.mainMatchesFlow.item

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the progress values that mark the end of the animation.
internal class FavoriteFilterFlow(
    private val flow: Flow<Float>
) : Flow<Float> by flow {
    override suspend fun collect(
        collector: FlowCollector<Float>
    ) {
        // Only an exact 1f passes, so a run that stops just short of 1f emits nothing.
        flow.collect { progress ->
            if (progress == 1f) {
                collector.emit(progress)
            }
        }
    }
}
