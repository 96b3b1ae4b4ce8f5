/*
 * Holds one blocking flag that starts false, is set by block and unblock, and is read through a
 * read-only StateFlow, which emits no repeat of its current value.
 */
package com.work.app.other

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class GlobalBlockLoading {

    private val blockingState = MutableStateFlow(false)
    val blockingFlow: StateFlow<Boolean> = blockingState

    fun unblock() {
        blockingState.update { false }
    }

    fun block() {
        blockingState.update { true }
    }
}
