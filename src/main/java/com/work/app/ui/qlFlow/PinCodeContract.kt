package com.work.app.ui.qlFlow

import com.work.app.ui.common.event.NavCmdEvents
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface PinCodeContract : NavCmdEvents {
    /**
     * One-shot events, unlike viewState, which always holds the latest state.
     */
    val effects: SharedFlow<PinCodeEffect>
    val viewState: StateFlow<PinCodeViewState>

    fun inputDigit(char: Char)
    fun delete()
    fun remove()
    fun submit()
}
