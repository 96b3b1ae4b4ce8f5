/*
 * Shows a password bottom sheet each time the controller's passwordsOutput emits a list, and
 * reports the outcome back to the controller. UnlockDialog keeps the latest list in state. A
 * non-null list composes UnlockDialogSheet, and the sheet's result clears the list before it calls
 * showMessage or close. The sheet checks the typed text against that list, so only a value found
 * in the list can reach showMessage.
 */
package com.work.app.ui.secret.unlock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.inputNew.kit.password.PasswordTextField
import com.work.app.uiCoreCompose.theme.colors.AppColorSchemeModel
import com.work.app.uiCoreCompose.theme.defaultPadding
import com.work.app.uiCoreCompose.theme.sheetCornerRadius

/**
 * Unlock sheet of the secret screen. It opens each time the controller emits the remote settings'
 * test-mode passwords: a typed value that is one of them is handed to showMessage, and closing the
 * sheet without one reports close().
 */
@Composable
fun UnlockDialog(controller: UnlockDialogController) {
    // null means no sheet is shown. Every result sets it back to null, which removes the sheet
    // from composition.
    var passwords by remember { mutableStateOf<List<String>?>(null) }
    // Collection restarts only when a different controller instance is passed in.
    LaunchedEffect(controller) {
        controller.passwordsOutput.collect { passwords = it }
    }
    passwords?.let { list ->
        UnlockDialogSheet(list) { password ->
            passwords = null
            // A null password means the sheet was dismissed or closed without an accepted value.
            if (password != null) controller.showMessage(password) else controller.close()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun UnlockDialogSheet(passwords: List<String>, onResult: (String?) -> Unit) {
    // The same scope goes to the field contract and to the sheet.
    val scope = rememberCoroutineScope()
    // A blank value or one that is not among the passwords is refused.
    val textField = remember(passwords) {
        // The contract is remembered per passwords list, so a new list builds a new contract with
        // a validator for that list.
        TextFieldContractImpl(null, scope) {
            // The validator returns null to accept and an error text to refuse. With passwords [a,
            // b], "a" passes, while " " (blank) and "c" get the error.
            if (it.isNotBlank() && passwords.contains(it)) null else R.string.validation_password_is_not_correct.toTextWrapper()
        }
    }
    // A dismissal of the sheet itself reports null, just like the header's close button.
    BaseModalBottomSheet(onDismissed = { onResult(null) }, scope = scope) {
        Column(
            modifier = Modifier
                .background(AppColorSchemeModel.cardColors().containerColor, RoundedCornerShape(sheetCornerRadius, sheetCornerRadius))
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            DialogHeader(title = stringResource(R.string.password), onClose = { onResult(null) })
            PasswordTextField(
                textFieldContract = textField,
                modifier = Modifier.padding(start = defaultPadding, end = defaultPadding, top = defaultPadding).fillMaxWidth(),
                placeholder = R.string.password.toTextWrapper(),
                keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            )
            // The text is handed on only when accepts(true) returns true. Otherwise nothing is
            // reported and the sheet stays open.
            BaseButtonWithText(
                text = stringResource(R.string.next),
                onClick = { if (textField.accepts(true)) onResult(textField.text) },
                modifier = Modifier.padding(defaultPadding).fillMaxWidth(),
            )
        }
    }
}
