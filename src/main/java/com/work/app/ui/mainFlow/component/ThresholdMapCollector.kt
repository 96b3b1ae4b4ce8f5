/*
 * Maps each pixel value to whether its dp size lies past a threshold taken from offset, and passes
 * that Boolean downstream.
 */
package com.work.app.ui.mainFlow.component

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector

internal class ThresholdMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val density: Density,
    private val offset: Float,
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        val newValue = with(density) { value.toDp() }
        val threshold = -offset
        // With offset -100 the bar is 101 dp, so 250 px at density 2.0 (125 dp) emits true.
        val result = newValue > (threshold + 1).dp
        collector.emit(result)
    }
}
