/*
 * Runs a PIN entry screen held in one process-wide object. Four mutable flows hold the typed code,
 * the input lock, the loading flag and the title/subtitle pair, and any change to them is combined
 * into a new view state through PinCodeViewStateCreator. Adding the eighth digit starts a
 * coroutine that locks input, shows loading, then clears and unlocks the screen. submit and delete
 * only toggle header texts, and both navigate methods have empty bodies.
 */
package com.work.app.ui.qlFlow.impl

import coroutines.createJobContext
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.qlFlow.PinCodeContract
import com.work.app.ui.qlFlow.PinCodeEffect
import com.work.app.ui.qlFlow.PinCodeViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object DefaultPinCodeContract : PinCodeContract, CoroutineScope {

    override val coroutineContext: CoroutineContext = createJobContext(
        Dispatchers.IO,
        Dispatchers.IO
    )

    private val code = MutableStateFlow("")
    private val inputEnabled = MutableStateFlow(true)
    // Drives the loading header while a complete PIN is being processed.
    private val success = MutableStateFlow(false)
    /**
     * The title and subtitle are held as one pair so submit and delete can each replace one half
     * while keeping the other. Those methods compare against these exact literals, so changing a
     * string here means changing it there too.
     */
    private val header = MutableStateFlow("Придумайте PIN-код" to "Для безопасного входа в приложение")

    private val viewStateCreator = PinCodeViewStateCreator(
        pinLength = 8,
        logOutAvailable = { false },
        biometricsAvailable = { false },
    )

    /**
     * The view state is rebuilt whenever any of the four flows emits. success is passed as
     * transitionInProgress, which selects the loading header. Eager sharing starts collecting at
     * once, and the initial value is built from the flows' current values, so value is usable
     * before the first combined emission.
     */
    override val viewStateFlow: StateFlow<PinCodeViewState> = combine(
        code, inputEnabled, success, header
    ) { codeStr, inputEnabledState, successState, headerPair ->
        viewStateCreator.createViewState(
            code = codeStr,
            title = headerPair.first.toTextWrapper(),
            subtitle = headerPair.second.toTextWrapper(),
            inputEnabled = inputEnabledState,
            transitionInProgress = successState,
            success = false
        )
    }.stateIn(
        scope = this,
        SharingStarted.Eagerly,
        viewStateCreator.createViewState(
            code = code.value,
            title = header.value.first.toTextWrapper(),
            subtitle = header.value.second.toTextWrapper(),
            inputEnabled = inputEnabled.value,
            transitionInProgress = success.value,
            success = false
        )
    )

    private val events = MutableSharedFlow<PinCodeEffect>()

    override val effects: SharedFlow<PinCodeEffect>
        get() = events

    override fun navigate(
        path: String?,
        args: Map<String, Any?>,
        navCmd: NavCmd
    ) {
    }

    override fun navigateWithEvents(
        path: String?,
        args: Map<String, Any?>,
        navCmdWithEvents: NavCmdWithEvents
    ) {
    }

    override fun submit() {
        header.update { (title, subtitle) ->
            if (title == "Придумайте PIN-код") {
                "Повторите PIN-код" to subtitle
            } else {
                "Придумайте PIN-код" to subtitle
            }
        }
    }

    override fun delete() {
        header.update { (title, subtitle) ->
            if (subtitle == "Для безопасного входа в приложение") {
                title to ""
            } else {
                title to "Для безопасного входа в приложение"
            }
        }
    }

    override fun remove() {
        val oldValue = code.value
        if (oldValue.isEmpty()) return
        // Only the last digit is removed, so "123" becomes "12". An empty code returns early and
        // nothing changes.
        code.update { oldValue.dropLast(1) }
    }

    override fun addDigit(digit: Char) {
        val newValue = code.value + digit
        // A digit that would make the code longer than eight is dropped, which matches the
        // pinLength given to the creator. The eighth digit is stored and then starts the sequence
        // below.
        if (newValue.length > 8) return
        code.update { newValue }

        if (newValue.length < 8) return

        // Full PIN entered: lock input, show loading, then reset the screen.
        launch {
            inputEnabled.update { false }
            delay(500)
            // After 500 ms with all dots filled, the header switches to loading. The code is
            // cleared before success is reset, so the dots come back empty.
            success.update { true }
            delay(2000)
            code.update { "" }
            inputEnabled.update { true }
            success.update { false }
        }
    }
}
