/*
 * Drops calls that arrive within debounceMillis of the last accepted call and runs accepted
 * actions at once on the calling thread. A coroutine on the main dispatcher later clears the
 * timestamp.
 */
package com.work.app.uiCoreCompose.components.click

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceAgent(
    val debounceMillis: Long,
) {

    private var lastClickTime = 0L
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    fun debounce(action: () -> Unit) {
        if (debounceMillis <= 0) {
            action()
            return
        }

        val now = System.currentTimeMillis()
        // With 300 ms and a call accepted at t=1000, a call at t=1200 is dropped.
        if (now - lastClickTime < debounceMillis) return

        lastClickTime = now
        action()

        // Reset the last click time once the debounce interval has passed
        scope.launch {
            delay(debounceMillis)
            lastClickTime = 0L
        }
    }
}
