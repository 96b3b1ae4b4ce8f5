/*
 * Writes each emitted Boolean straight into visibleState, with no filtering, so the latest
 * emission always wins.
 */
package com.work.app.ui.mainFlow.component

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class VisibleStateCollector(
    private val visibleState: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        visibleState.updateValue(value)
    }

    private fun MutableState<Boolean>.updateValue(
        value: Boolean,
    ) {
        this.value = value
    }
}
