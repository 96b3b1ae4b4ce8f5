/*
 * Shows a controlled birthday input: a CustomOutlinedTextField with an info trailing button and,
 * beneath it, the field for the given TextWrapper. Each keystroke is screened by its last
 * character and then passed with the previous text to BirthdayTextChangeUtil.formatBirthday, and
 * only the formatted string reaches the caller. Because the field shows value.text, rejected input
 * never appears. The IME action either moves focus to the next field or finishes through onDone.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.callbacks5.ClearFocusAction
import com.olimp.app.R
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.authorization.utils.BirthdayTextChangeUtil
import com.work.app.uiCoreCompose.components.text_field.CustomOutlinedTextField
import com.work.app.uiCoreCompose.components.text_field.textWrapperField

@Composable
fun BirthdayTextField(
    value: TextFieldValue,
    onValueChange: (String) -> Unit,
    onTrailingIconClick: () -> Unit,
    modifier: Modifier,
    wrapper: TextWrapper,
    isNext: Boolean,
    enabled: Boolean,
    onDone: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The focus manager is read inside the Column so that both keyboard actions can use it.
        val focusManager = LocalFocusManager.current

        // The change handler is remembered under value, so it always formats against the current
        // text; keyed on onValueChange alone, it would compare against stale text.
        CustomOutlinedTextField(
            value = value.text,
            onValueChange = remember(onValueChange, value) {
                { s: String ->
                    // Input whose last character, the one just typed, is neither a digit nor a dot
                    // is ignored; the rest is formatted against the previous text.
                    val charAt = s.lastOrNull()
                    // Example: if the field shows "12" and the user types "a", the string is "12a"
                    // and ends in 'a', so nothing is reported and "12" stays. Clearing the field
                    // gives an empty string, whose null last character still passes to the
                    // formatter.
                    if (charAt == null || charAt == '.' || charAt.isDigit()) {
                        onValueChange(BirthdayTextChangeUtil.formatBirthday(s, value.text))
                    }
                }
            },
            enabled = enabled,
            isError = wrapper.isNotEmpty(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = if (isNext) ImeAction.Next else ImeAction.Done
            ),
            keyboardActions = if (isNext) {
                // When isNext is true, the IME shows Next and focus moves to the following field.
                // onDone is not used in this case.
                KeyboardActions(onNext = remember(focusManager) { { focusManager.moveFocus(FocusDirection.Next) } })
            } else {
                // ClearFocusAction is rebuilt only when focusManager or onDone changes.
                KeyboardActions(onDone = remember(focusManager, onDone) { ClearFocusAction(focusManager, onDone, 1) })
            },
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            placeholderRes = R.string.date_of_birth,
            readOnly = !enabled,
            trailingIcon = {
                IconButton(
                    onClick = onTrailingIconClick
                ) {
                    // The info icon has no content description; the IconButton around it calls
                    // onTrailingIconClick.
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null
                    )
                }
            }
        )

        textWrapperField(textWrapper = wrapper)
    }
}
