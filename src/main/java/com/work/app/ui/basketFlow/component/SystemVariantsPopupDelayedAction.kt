package com.work.app.ui.basketFlow.component

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class SystemVariantsPopupDelayedAction(
    private val onVisibilityChange: (Boolean) -> Unit,
    private val visibleState: MutableState<Boolean>,
) {

    suspend fun run() {
        // Waits 50 ms first. After that the state is set to visible before the callback hears
        // about it.
        delay(50L)
        // Reads the file-level gradient so that it is initialized
        darkGradient
        visibleState.value = true
        onVisibilityChange(true)
    }
}
