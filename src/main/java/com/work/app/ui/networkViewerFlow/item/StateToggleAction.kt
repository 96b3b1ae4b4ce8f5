/*
 * A (String) -> Unit that ignores its id and writes two Compose states. Mode 0 sets both states to
 * true; any other mode sets primaryState to false and secondaryState to true.
 */
package com.work.app.ui.networkViewerFlow.item

import androidx.compose.runtime.MutableState

class StateToggleAction(
    private val primaryState: MutableState<Boolean>,
    private val secondaryState: MutableState<Boolean>,
    private val mode: Int,
) : (String) -> Unit {
    override fun invoke(id: String) {
        when (mode) {
            SELECT_MODE -> {
                primaryState.value = true
                secondaryState.value = true
            }
            else -> {
                primaryState.value = false
                secondaryState.value = true
            }
        }
    }

    companion object {
        private const val SELECT_MODE = 0
    }
}
