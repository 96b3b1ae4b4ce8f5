/*
 * Renders a row of single-character numeric boxes for entering a code. Each box's text is mirrored
 * into the shared `codeTextFieldState.lines` list, and focus moves between boxes as digits are
 * typed or erased. `CodeTextField` listens to contract events and UI state, `CodeTextFieldContent`
 * stacks the title, the boxes and the error text, `InternalCodeTextField` owns one
 * `TextFieldState` and one `FocusRequester` per box, and `CharTextField` draws a single box. The
 * requesters are passed upward through `onFocusRequesterListCreated`, so an `OnFocus` event can
 * focus the box whose index is stored in the shared `cursorIndex`.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.code

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.work.app.model.logger
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.inputNew.TextFieldEvent
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon
import com.work.app.uiCoreCompose.components.inputNew.errorFromWrapper
import com.work.app.uiCoreCompose.components.inputNew.kit.base.internalTextField
import com.work.app.uiCoreCompose.components.inputNew.BaseTextFieldTitle
import com.work.app.uiCoreCompose.components.inputNew.transformations.searchTransformation
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.theme.AppTheme

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun CodeTextField(
    modifier: Modifier = Modifier,
    codeTextFieldContract: CodeTextFieldContract,
) {
    val focusManager = LocalFocusManager.current

    // Holds the requesters reported by the inner field. The list stays empty until that field's
    // effect runs, so an `OnFocus` event arriving earlier finds no requester and does nothing.
    val focusRequesterList = remember {
        mutableStateOf<List<FocusRequester>>(emptyList())
    }

    val events = codeTextFieldContract.events()
    // Keyed on `Unit`, so only the flow obtained on first composition is collected, and collection
    // continues for as long as this composable stays composed.
    LaunchedEffect(Unit) {
        events.collect {
            when (it) {
                TextFieldEvent.OnFocus -> {
                    // `cursorIndex` is updated by each box's focus listener, so this refocuses the
                    // box that last held focus. An index outside the list gives null from
                    // `getOrNull` and no request is made.
                    focusRequesterList.value.getOrNull(
                        codeTextFieldContract.getTextState().cursorIndex.intValue
                    )?.requestFocus()
                }

                TextFieldEvent.OnClearFocus -> {
                    focusManager.clearFocus(force = false)
                }
            }
        }
    }

    // The error text is read from the same UI state and handed to the content separately from the
    // enabled and error flags.
    val uiState = codeTextFieldContract.uiState().collectAsStateWithLifecycle().value
    CodeTextFieldContent(
        modifier = modifier,
        codeTextFieldState = codeTextFieldContract.getTextState(),
        codeTextFieldUIState = uiState,
        errorTextWrapper = uiState.errorTW,
        onFocusRequesterListCreated = {
            focusRequesterList.value = it
        }
    )
}

@Composable
fun CodeTextFieldContent(
    modifier: Modifier = Modifier,
    titleModifier: Modifier? = null,
    codeTextFieldState: CodeTextFieldState,
    codeTextFieldUIState: CodeTextFieldUIState,
    errorTextWrapper: TextWrapper?,
    titleWrapper: TextWrapper? = null,
    onFocusRequesterListCreated: (List<FocusRequester>) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BaseTextFieldTitle(
            text = titleWrapper?.unwrapCompose(),
            isError = null,
            modifier = Modifier.fillMaxWidth(),
            textAlignment = TextAlign.Center,
        )

        InternalCodeTextField(
            modifier = Modifier.fillMaxWidth(),
            codeTextFieldState = codeTextFieldState,
            codeTextFieldUIState = codeTextFieldUIState,
            onFocusRequesterListCreated = onFocusRequesterListCreated
        )

        errorFromWrapper(
            modifier = Modifier.fillMaxWidth(),
            textAlignment = TextAlign.Center,
            errorWrapper = errorTextWrapper
        )
    }
}

@Composable
fun InternalCodeTextField(
    modifier: Modifier = Modifier,
    codeTextFieldState: CodeTextFieldState,
    codeTextFieldUIState: CodeTextFieldUIState,
    onFocusRequesterListCreated: (List<FocusRequester>) -> Unit,
) {
    val fieldCount = codeTextFieldState.size

    // Builds one state per box from the current lines, rebuilt only when `fieldCount` changes. For
    // example, size 4 with lines ["1","2"] gives boxes "1","2","","". Later changes to `lines` are
    // not pushed back into existing boxes.
    val states: List<TextFieldState> = remember(fieldCount) {
        val colStartTextValues = mutableListOf<TextFieldState>()
        repeat(fieldCount) {
            val stateText: String = codeTextFieldState.lines.value.getOrNull(it) ?: ""
            colStartTextValues.add(TextFieldState(initialText = stateText))
        }
        colStartTextValues.toList()
    }

    // A new requester list is created whenever the count changes, and that new list restarts the
    // effect below, which reports it to the caller.
    val focusRequesters = remember(fieldCount) {
        List(fieldCount) { FocusRequester() }
    }

    LaunchedEffect(focusRequesters) {
        onFocusRequesterListCreated.invoke(focusRequesters)
    }

    // Launches one collector per box. All of them are cancelled and relaunched when `fieldCount`
    // changes, because `states` is rebuilt under the same key.
    LaunchedEffect(fieldCount) {
        states.forEachIndexed { index, textFieldState ->
            launch {
                // The first emission carries the initial text, so focus only moves on later edits.
                var isFirst = false
                snapshotFlow { textFieldState.text }.collectLatest { text ->
                    val value = text.toString()
                    // Copies the list, replaces this box's entry and assigns a fresh `ArrayList`,
                    // so the state holder receives a new instance rather than a mutated one. The
                    // write requires `lines` to already hold an entry at `index`.
                    val newLines = codeTextFieldState.lines.value.toMutableList()
                    newLines[index] = value
                    codeTextFieldState.lines.value = ArrayList(newLines)

                    logger.logWithTag(
                        "index = $index new text length = ${value.length}", "TEXT_FIELD_DEBUG_TAG"
                    )
                    // Focus advances only when the box holds exactly one character after the
                    // initial emission. Example with 4 boxes: typing "5" in box 1 focuses box 2,
                    // while typing in box 3 (`nextIndex` 4 equals size) frees focus instead.
                    // Clearing a box gives length 0 and does not move focus.
                    if (value.length == 1 && isFirst) {
                        logger.logWithTag("try control focus", "TEXT_FIELD_DEBUG_TAG")
                        val nextIndex: Int = index + 1
                        if (nextIndex == codeTextFieldState.size) {
                            focusRequesters[index].freeFocus()
                        } else {
                            focusRequesters[nextIndex].requestFocus()
                        }
                    }

                    // Marks the initial emission as consumed, so every later text change may drive
                    // focus.
                    if (!isFirst) {
                        isFirst = true
                    }
                }
            }
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacingSmall, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the final box is marked `isLast`, which switches its keyboard action to Done.
        repeat(fieldCount) { i: Int ->
            val state = states[i]
            CharTextField(
                state = state,
                modifier = Modifier
                    .onFocusEvent {
                        // Records the focused box so the contract's `OnFocus` event can return to
                        // it.
                        if (it.isFocused) {
                            codeTextFieldState.cursorIndex.intValue = i
                        }
                    }
                    .onKeyEvent { event ->
                        logger.logWithTag(
                            "event type = ${event.type}",
                            "TEXT_FIELD_DEBUG_TAG"
                        )
                        // On a Backspace key-down, the box is emptied if it has text, then focus
                        // steps back one box. For box 0, `getOrNull(-1)` is null, so focus is only
                        // freed. Any exception thrown by the focus calls is swallowed by
                        // `runCatching`.
                        if (event.type == KeyEventType.KeyDown && event.key == Key.Backspace) {
                            if (state.text.isNotEmpty()) {
                                state.setTextAndPlaceCursorAtEnd("")
                            }

                            kotlin.runCatching {
                                focusRequesters.getOrNull(i)?.freeFocus()
                                focusRequesters.getOrNull(i - 1)?.requestFocus()
                            }
                        }
                        // Returning false leaves the key event unconsumed, so it still reaches the
                        // text field itself.
                        false
                    }
                    .focusRequester(focusRequesters[i]),
                enabled = codeTextFieldUIState.isEnabled,
                hasError = codeTextFieldUIState.hasError,
                isLast = i == fieldCount - 1
            )
        }
    }
}

@Composable
fun CharTextField(
    state: TextFieldState,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    hasError: Boolean,
    isLast: Boolean
) {
    val focusManager = LocalFocusManager.current

    // Each box has a fixed 42×60 dp size with no padding. The `maxLength(1)` applied after the
    // search transformation keeps every box at one character, which the focus logic above relies
    // on.
    internalTextField(
        modifier = modifier.size(width = 42.dp, height = 60.dp),
        isEnabled = enabled,
        isError = hasError,
        textStyle = TextStyle(
            color = AppTheme.appColorScheme.textPrimary,
            fontSize = 28.sp,
            fontWeight = FontWeight.Black,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        ),
        textState = state,
        contentPadding = PaddingValues(0.dp),
        inputTransformation = InputTransformation.searchTransformation().maxLength(1),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = if (isLast) ImeAction.Done else ImeAction.Next
        ),
        keyboardActions = KeyboardActionHandler {
            // The last box's Done action clears focus entirely. Every other box's Next action
            // moves focus to the following focusable element.
            if (isLast) {
                focusManager.clearFocus()
            } else {
                focusManager.moveFocus(FocusDirection.Next)
            }
        },
        trailingIcon = TextFieldIcon.NONE
    )
}
