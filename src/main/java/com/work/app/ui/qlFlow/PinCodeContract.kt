package com.work.app.ui.qlFlow

import com.work.app.ui.common.event.NavCmdEvents
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface PinCodeContract : NavCmdEvents {
    /**
     * One-shot events, unlike viewStateFlow, which always holds the latest state.
     */
    val effects: SharedFlow<PinCodeEffect>
    val viewStateFlow: StateFlow<PinCodeViewState>

    fun addDigit(digit: Char)
    fun remove()
    fun submit() {}
    fun delete() {}
    fun biometric() {}
    fun logOut() {}
}
