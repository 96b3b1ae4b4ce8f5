package com.work.app.ui.basketFlow.component

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class SystemVariantsPopupDismiss(
    private val onVisibilityChange: (Boolean) -> Unit,
    private val visibleState: MutableState<Boolean>,
) {

    suspend fun run() {
        // Reads the file-level gradient so that it is initialized
        darkGradient
        visibleState.value = false
        onVisibilityChange(false)
        // Hides the popup and notifies first. The 300 ms pause comes last, so the caller resumes
        // only after it.
        delay(300L)
    }
}
