/*
 * Backs a four-cell code input. The UI edits CodeTextFieldState, a snapshot flow joins its cells
 * into one string, and that string is merged with the enabled and error flags into
 * CodeTextFieldUIState. Editing text clears any shown error. accepts runs the supplied validation
 * on the current joined value, stores any error, and may ask the UI to refocus through events. All
 * flows run in the passed scope.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.code

import androidx.compose.runtime.snapshotFlow
import com.work.app.model.logger
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.inputNew.TextFieldEvent
import com.work.app.util.combineStateFlow3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CodeTextFieldContractImpl(
    private val coroutineScope: CoroutineScope,
    val validation: (String) -> TextWrapper?
) : CodeTextFieldContract, CoroutineScope by coroutineScope {

    /**
     * Has no replay, so an OnFocus emitted while nobody collects events() is lost.
     */
    private val focusEvents = MutableSharedFlow<TextFieldEvent>()
    private val events: SharedFlow<TextFieldEvent> = focusEvents.asSharedFlow()

    /**
     * Starts with four empty cells, which fixes the code length at four.
     */
    private val textState = CodeTextFieldState(ArrayList<String>(4).apply { repeat(4) { add("") } })

    private val enabled = MutableStateFlow(true)

    private val errorWrapper = MutableStateFlow<TextWrapper?>(null)

    /**
     * Emits only when lines.value is assigned a new list, because changes made to the ArrayList in
     * place are not observed; for example, cells "1","2","","" yield "12".
     */
    private val textValueFlow = snapshotFlow { textState.lines.value.joinToString("") { it } }
        .mapLatest { logger.logD("textValueFlow new value length = ${it.length}", "TEXT_FIELD_DEBUG_TAG"); it }

    private val textValue: StateFlow<String> = textValueFlow.stateIn(
        this,
        SharingStarted.WhileSubscribed(),
        textState.lines.value.joinToString("") { it }
    )

    private val uiState: StateFlow<CodeTextFieldUIState> = combineStateFlow3(
        this, SharingStarted.WhileSubscribed(), enabled, errorWrapper, textValue
    ) { isEnabled, errorTW, value ->
        CodeTextFieldUIState(value, errorTW, isEnabled)
    }

    // OutputCallBack invoke only with correct value
    private val OutputCallBack: (String) -> Unit = { }

    init {
        // Any text change wipes the error set by accepts, so that error shows only until the next
        // edit.
        textValue
            .onEach { errorWrapper.value = null }
            .launchIn(coroutineScope)

        // This collector also keeps the WhileSubscribed uiState running, so the uiState.value read
        // in accepts stays current.
        uiState
            .onEach { state ->
                val value = state.value

                logger.logD("isValid invoked", "TEXT_FIELD_DEBUG_TAG")
                logger.logD("getErrorIfNotValid invoked", "TEXT_FIELD_DEBUG_TAG")
                if (validation(uiState.value.value) == null) {
                    OutputCallBack(value)
                }
            }
            .launchIn(coroutineScope)
    }

    override fun events(): Flow<TextFieldEvent> = events

    /**
     * Returns true when validation finds no error; otherwise it stores the error for display and,
     * for focus events, requests a refocus after 200 ms.
     */
    override fun accepts(isFocusEvent: Boolean): Boolean {
        logger.logD("getErrorIfNotValid invoked", "TEXT_FIELD_DEBUG_TAG")
        val errorTW = validation(uiState.value.value)
        errorTW?.let {
            if (isFocusEvent) {
                sendFocusEvent(200)
            }
            errorWrapper.value = errorTW
        }
        return errorTW == null
    }

    override fun uiState(): StateFlow<CodeTextFieldUIState> = uiState

    override fun getTextState(): CodeTextFieldState = textState

    /**
     * Emits from a new coroutine, so callers do not wait out the delay.
     */
    private fun sendFocusEvent(sendDelay: Long) {
        launch {
            delay(sendDelay)
            focusEvents.emit(TextFieldEvent.OnFocus)
        }
    }
}
