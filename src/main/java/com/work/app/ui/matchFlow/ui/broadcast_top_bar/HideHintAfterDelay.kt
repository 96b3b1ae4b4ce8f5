/*
 * Hides the hint five seconds after the call, but only if lastUpdateTime has not been refreshed in
 * that time; the caller owns both states.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun hideHintAfterDelay(
    hintVisible: MutableState<Boolean>,
    lastUpdateTime: MutableLongState,
) {
    if (!hintVisible.value) return

    delay(5_000)

    val timeSinceLastUpdate = System.currentTimeMillis() - lastUpdateTime.longValue
    if (timeSinceLastUpdate >= 5_000) {
        hintVisible.value = false
    }
}
