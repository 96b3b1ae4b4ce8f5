/*
 * Makes content visible after a 350 ms pause. If it is already visible, it returns at once without
 * waiting.
 */
package com.work.app.ui.wgFlow

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@Suppress("FunctionName")
class DelayedVisibility(private val visibleState: MutableState<Boolean>) {
    suspend operator fun invoke() {
        if (visibleState.value) return
        delay(350L)
        visibleState.value = true
    }
}
