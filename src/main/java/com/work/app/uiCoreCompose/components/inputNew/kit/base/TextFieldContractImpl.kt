/*
 * Backs a text field with a Compose TextFieldState and exposes its text, error and enabled flag as
 * one combined StateFlow. Edits reach uiState through textValue, and the collector started in init
 * clears the error whenever the text changes. accepts validates the current text, stores any error
 * and can schedule a focus event delivered through events.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.base

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.snapshotFlow
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract
import com.work.app.uiCoreCompose.components.inputNew.TextFieldEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TextFieldContractImpl(
    initialText: String?,
    private val coroutineScope: CoroutineScope,
    private val validation: (String) -> TextWrapper?,
) : TextFieldContract, CoroutineScope by coroutineScope {

    private val errorState: MutableStateFlow<TextWrapper?> = MutableStateFlow(null)
    /**
     * Has no replay or buffer, so an event emitted while nothing collects events is dropped, and
     * emit suspends until collectors take it.
     */
    private val focusEvents: MutableSharedFlow<TextFieldEvent> = MutableSharedFlow()
    override val events: Flow<TextFieldEvent> = focusEvents.asSharedFlow()

    /**
     * Empty initial text and a validator that never reports an error, so accepts always returns
     * true.
     */
    constructor(
        coroutineScope: CoroutineScope
    ) : this(
        null,
        coroutineScope,
        { null }
    )

    override val state = TextFieldState(initialText ?: "")

    private val enabledState = MutableStateFlow(true)

    /**
     * Seeded with the current text so uiState has a value before any collection; the collector
     * in init keeps this flow active while the scope lives.
     */
    val textValue: StateFlow<String> = snapshotFlow { state.text.toString() }
        .mapLatest { it }
        .stateIn(this, SharingStarted.WhileSubscribed(), state.text.toString())

    /**
     * The initial value reads all three sources at construction, so textValue and errorState must
     * be declared above this.
     */
    override val uiState: StateFlow<TextFieldUIState> = combine(
        enabledState, errorState, textValue,
    ) { enabled, error, text ->
        TextFieldUIState(
            value = text,
            errorTW = error,
            isEnabled = enabled
        )
    }.stateIn(
        this,
        SharingStarted.WhileSubscribed(),
        TextFieldUIState(
            value = textValue.value,
            errorTW = errorState.value,
            isEnabled = enabledState.value
        )
    )

    /**
     * textValue emits only distinct strings, so an error set by accepts stays until the text
     * actually changes; this block must follow textValue's declaration.
     */
    init {
        // Any text change clears the current error
        textValue.onEach { setError(null) }.launchIn(coroutineScope)
    }

    val text get() = state.text.toString()

    /**
     * Returns true only when validation of the current text yields null. A non-null result is
     * stored as the error and, if focus is true, focus is requested after 200 ms; e.g. a blank
     * field with a validator rejecting blanks returns false and shows the error.
     */
    override fun accepts(focus: Boolean): Boolean = validation(text).let { state ->
        return@let state.also {
            if (state != null) {
                if (focus) sendFocusEvent(200L)
                errorState.update { state }
            }
        }
    } == null

    override fun sendFocusEvent(delayMillis: Long) {
        // Launches in the delegated scope and returns at once, whereas the Sync variants suspend
        // the caller for the delay.
        launch {
            delay(delayMillis)
            focusEvents.emit(TextFieldEvent.OnFocus)
        }
    }

    override fun setText(value: String) {
        // The resulting text change flows through textValue and clears any current error.
        return state.setTextAndPlaceCursorAtEnd(value)
    }

    /** The cursor colour the field is drawn with, as a packed Color value; null keeps the default. */
    val cursorColor: MutableStateFlow<Long?> = MutableStateFlow(null)

    override fun setCursorColor(color: Long) {
        cursorColor.value = color
    }

    suspend fun sendClearFocusEventSync(delayMillis: Long) {
        delay(delayMillis)
        focusEvents.emit(TextFieldEvent.OnClearFocus)
    }

    suspend fun sendFocusEventSync(delayMillis: Long) {
        delay(delayMillis)
        focusEvents.emit(TextFieldEvent.OnFocus)
    }

    fun setEnabled(enabled: Boolean) {
        enabledState.value = enabled
    }

    fun setError(error: TextWrapper?) {
        errorState.value = error
    }
}
