package com.work.app.ui.matchFlow.ui

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal collector that writes float values to MutableFloatState.
 */
class FloatStateCollector(private val offsetState: MutableFloatState) : FlowCollector<Float> {
    /**
     * Each value overwrites the state, with no filtering, so only the latest value is kept.
     */
    override suspend fun emit(value: Float) {
        offsetState.floatValue = value
    }
}
