/*
 * Renders a row of single-cell code inputs with an error text below. SpecialCodeInput draws one
 * CharTextField for each entry of a caller-owned SnapshotStateList. It never writes to that list
 * itself and reports every edit through callbacks, so the caller must update the list for the
 * cells to change. Each cell has its own FocusRequester, indexed by position. Focus moves forward
 * after a non-empty entry and back on Backspace. Input longer than one character, or text set
 * through the first cell's semantics, goes to onPasteCode when one is given and to onCharChange
 * otherwise.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.baseTextFieldBorderThickness
import com.work.app.uiCoreCompose.components.text_field.textWrapperField
import com.work.app.uiCoreCompose.extensions.applyIf
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.sizeSmall
import com.work.app.uiCoreCompose.theme.sizeLarge
import com.work.app.uiCoreCompose.theme.colors.textCursorColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

import kotlinx.coroutines.delay

/**
 * One shape shared by every cell's border container, created once at file level.
 */
private val textFieldShape = RoundedCornerShape(sizeSmall)

/**
 * Draws one outlined cell. onValueChange receives the new text and a flag that is true only when
 * the text came from the first cell's semantics setText action, and false for ordinary typing.
 */
@Composable
private fun CharTextField(
    modifier: Modifier,
    text: String,
    isLast: Boolean,
    isFirst: Boolean,
    isError: Boolean,
    enabled: Boolean,
    onValueChange: Function2<String, Boolean, Unit>
) {
    val colors = defaultColors(enabled)
    val focusManager = LocalFocusManager.current

    // The same source is passed to the text field, the decoration box and the container, so focus
    // state drives the border and colors together.
    val interactionSource = remember { MutableInteractionSource() }

    // The last cell offers Done and moves focus down out of the row; every other cell offers Next
    // and moves focus right. Each lambda is remembered against focusManager so it stays stable
    // across recompositions.
    val keyboardActions = when (isLast) {
        true -> KeyboardActions(
            onDone = remember<KeyboardActionScope.() -> Unit>(focusManager) {
                { focusManager.moveFocus(FocusDirection.Down) }
            }
        )
        else -> KeyboardActions(
            onNext = remember<KeyboardActionScope.() -> Unit>(focusManager) {
                { focusManager.moveFocus(FocusDirection.Right) }
            }
        )
    }

    val delegate = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = if (isLast) ImeAction.Done else ImeAction.Next,
    )

    // When the cell is disabled, its text is drawn at half the alpha of textPrimary.
    val style: TextStyle =
        TextStyle(
            color = AppTheme.appColorScheme.textPrimary.copy(alpha = if (enabled) 1f else .5f),
            fontSize = 28.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )

    // Nothing here limits the cell to one character. Length handling happens in the delegate that
    // SpecialCodeInput passes in.
    BasicTextField(
        value = text,
        onValueChange = remember(onValueChange) { { value: String -> onValueChange(value, false) } },
        modifier = modifier
            .applyIf(isFirst) {
                // Lets the first cell receive the whole code as a single text input
                Modifier.semantics(
                    mergeDescendants = false,
                    properties = remember<SemanticsPropertyReceiver.() -> Unit>(onValueChange) {
                        {
                            // The setText semantics action is the one used, for example, by
                            // accessibility services and UI tests. Its full text is forwarded with
                            // the paste flag set.
                            setText { value ->
                                onValueChange(value.text, true)
                                // Returning true reports the action as handled.
                                true
                            }
                        }
                    }
                )
            }
            .defaultMinSize(minHeight = sizeLarge),
        enabled = enabled,
        readOnly = !enabled,
        textStyle = style,
        keyboardOptions = delegate,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(textCursorColor),
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = text,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = isError,
                colors = colors,
                contentPadding = PaddingValues(0.dp),
                container = {
                    OutlinedTextFieldDefaults.Container(
                        enabled = enabled,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = textFieldShape,
                        focusedBorderThickness = baseTextFieldBorderThickness,
                        unfocusedBorderThickness = baseTextFieldBorderThickness
                    )
                }
            )
        }
    )
}

/**
 * The size of code sets the number of cells. A non-empty errorWrapper marks every cell as an error
 * and shows its text under the row.
 */
@Composable
fun SpecialCodeInput(
    modifier: Modifier,
    code: SnapshotStateList<String>,
    errorWrapper: TextWrapper = EmptyTextWrapper,
    enabled: Boolean,
    onPasteCode: Function2<Int, String, Unit>? = null,
    onCharChange: Function2<Int, String, Unit>,
    requestFocus: Boolean = true,
    onDeleteClick: Function2<Int, String, Unit>? = null,
) {

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {


        Row(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {


            // The requesters are rebuilt only when the cell count changes, so focus targets stay
            // stable while the cell values change.
            val requesters = remember(code.size) { List(code.size) { FocusRequester() } }

            // Focuses the first cell shortly after the input appears
            LaunchedEffect(Unit, requestFocus) {
                // The effect restarts whenever requestFocus changes, which cancels a pending
                // delay. The 250 ms wait comes before the first cell asks for focus.
                if (requestFocus) {
                    delay(250)
                    requesters[0].requestFocus()
                }
            }

            code.forEachIndexed { position, text ->

                // Backspace clears the current cell and moves focus to the previous one
                val onKey = remember(code, position, onCharChange, requesters, onDeleteClick) {
                    { event: KeyEvent ->
                        if (event.type == KeyEventType.KeyDown && event.key == Key.Backspace) {
                            // When onDeleteClick is given, it replaces the default clearing and is
                            // called even for an empty cell. Without it, only a non-empty cell is
                            // cleared, through onCharChange with "".
                            if (onDeleteClick != null) onDeleteClick(position, code[position])
                            else if (code[position].isNotEmpty())
                                onCharChange(position, "")

                            // At position 0, index -1 throws; runCatching swallows it, so
                            // Backspace in the first cell only clears the cell and focus stays in
                            // place.
                            runCatching {
                                requesters[position].freeFocus()
                                requesters[position - 1].requestFocus()
                            }
                        }

                        // Returning false leaves the key event unconsumed.
                        false
                    }
                }

                val onChangeDelegate =
                    remember<(String, Boolean) -> Unit>(position, onCharChange, requesters, code, onPasteCode) {
                        { value: String, isPaste: Boolean ->
                            when {
                                // For example, pasting "123456" into cell 2 gives a length of 6,
                                // so the whole string goes to onPasteCode(2, "123456"), or to
                                // onCharChange(2, "123456") when no paste handler exists. Typing
                                // "2" into a cell that already holds "1" yields "12", which also
                                // takes this path. Focus does not advance here.
                                isPaste || value.length > 1 -> (onPasteCode ?: onCharChange)(position, value)
                                // An unchanged value is ignored, so no callback fires.
                                value != code[position] -> {
                                    onCharChange(position, value)
                                    // Typing "7" into empty cell 3 calls onCharChange(3, "7") and
                                    // then focuses cell 4. Clearing a cell to "" keeps focus where
                                    // it is. On the last cell, getOrNull returns null, so focus
                                    // stays.
                                    if (value.isNotEmpty())
                                        requesters.getOrNull(position + 1)?.requestFocus()
                                }
                            }
                        }
                    }

                // Each cell is fixed at 42 by 60 dp and carries its Backspace handler and focus
                // requester.
                CharTextField(
                    modifier = Modifier
                        .size(width = 42.dp, height = 60.dp)
                        .onKeyEvent(onKey)
                        .focusRequester(requesters[position]),
                    text = text,
                    isLast = position == code.lastIndex,
                    isFirst = position == 0,
                    isError = errorWrapper.isNotEmpty(),
                    enabled = enabled,
                    onValueChange = onChangeDelegate
                )
            }
        }

        // Shows the error text below the row of cells.
        textWrapperField(Modifier, errorWrapper)
    }
}
