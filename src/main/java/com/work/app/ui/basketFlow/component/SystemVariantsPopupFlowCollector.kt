package com.work.app.ui.basketFlow.component

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class SystemVariantsPopupFlowCollector<T>(
    private val visibleState: MutableState<Boolean>,
) : FlowCollector<T> {

    /**
     * Each emitted value is cast to Number, so a non-numeric value throws ClassCastException.
     * Every emit that passes the cast shows the popup.
     */
    override suspend fun emit(value: T) {
        (value as Number).toLong()
        // Reads the file-level gradient so that it is initialized
        darkGradient
        visibleState.value = true
    }
}
