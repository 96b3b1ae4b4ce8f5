/*
 * Shows a set-password prompt as a modal bottom sheet driven by a SetPasswordDialogContract. The
 * outer composable owns the sheet state and the closing logic, and the inner one draws the header,
 * rationale text, password field and two buttons. Both read the same contract.uiState, whose
 * isCancellable flag gates sheet value changes, the drag handle, back press and the header's
 * enabled state. Closing is driven by contract.closedEvents: each emitted result hides the sheet
 * and reaches onDismissed. When the dialog leaves composition, contract.onDismiss is called.
 */
package com.work.app.ui.setPasswordDialogFlow

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.olimp.app.R
import com.work.app.report.event.auth_new.SetPasswordAttemptEvent
import com.work.app.model.Global
import com.work.app.model.OnClosedWith
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.kit.password.PasswordTextField
import com.work.app.uiCoreCompose.composables.ClearFocusWhenKeyboardHidden
import com.work.app.uiCoreCompose.theme.bodyTextStyle
import com.work.app.uiCoreCompose.theme.bottomPadding
import com.work.app.uiCoreCompose.theme.buttonSpacing
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.sheetCornerRadius
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.colors.AppColorSchemeModel
import com.work.app.ui.setPasswordDialogFlow.model.ContentUiState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun SetPasswordDialog(
    contract: SetPasswordDialogContract,
    onDismissed: (OnClosedWith) -> Unit
) {
    val content by contract.uiState.collectAsStateWithLifecycle()

    // The lambda ignores the target SheetValue, so whether the sheet may change value depends only
    // on isCancellable. Reading the delegated content inside the lambda gets the current state on
    // each call, even though the lambda is remembered from the first composition. Because partial
    // expansion is skipped, the sheet only has expanded and hidden states.
    val sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { sheetValue: SheetValue -> content.isCancellable },
    )
    // One scope is shared by hideNow and BaseModalBottomSheet, so hide animations run in this
    // composition's lifetime.
    val scope: CoroutineScope = rememberCoroutineScope()

    // Keyed on contract, so a new contract cancels the old collection and starts a new one;
    // collect suspends for as long as the effect lives.
    LaunchedEffect(contract) {
        contract.closedEvents.collect { result: OnClosedWith ->
            sheetState.hideNow({
                // The result from the contract, not OnClosedWith.nothing, is forwarded here,
                // unlike the sheet's own onDismissed below.
                onDismissed(result)
            }, scope = scope)
        }
    }

    // onDispose also runs when the contract key changes, and then it notifies the old contract
    // captured by that effect.
    DisposableEffect(contract) {
        // Lets the contract know the dialog has left the composition.
        onDispose { contract.onDismiss() }
    }

    // Back press is not handled by the sheet itself; SetPasswordDialogContent handles it with a
    // BackHandler while the dialog is cancellable. The drag handle is hidden whenever the dialog
    // is not cancellable.
    BaseModalBottomSheet(
        onDismissed = { onDismissed(OnClosedWith.nothing) },
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        state = sheetState,
        scope = scope,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false,
            isAppearanceLightStatusBars = !Global.isDarkThemeEnabled,
            isAppearanceLightNavigationBars = !Global.isDarkThemeEnabled
        ),
        dragHandle = if (content.isCancellable) { { BottomSheetDefaults.DragHandle() } } else null
    ) {
        SetPasswordDialogContent(
            contract = contract
        )
    }
}

/**
 * Can be hosted without the sheet; it collects contract.uiState on its own, so the cancellable
 * flag and button states stay current.
 */
@Composable
fun SetPasswordDialogContent(
    modifier: Modifier = Modifier,
    contract: SetPasswordDialogContract
) {
    val content: ContentUiState by contract.uiState.collectAsStateWithLifecycle()

    // Back press is handled only while the dialog is cancellable.
    BackHandler(enabled = content.isCancellable) {
        // Goes through the same path as the skip button.
        contract.onCancel()
    }

    ClearFocusWhenKeyboardHidden()

    Column(
        modifier = modifier
            .background(
                color = AppColorSchemeModel.cardColors().containerColor,
                shape = RoundedCornerShape(
                    topStart = sheetCornerRadius,
                    topEnd = sheetCornerRadius,
                )
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The close button only reports a CLOSE attempt to the contract; any closing then depends
        // on the contract, for example through closedEvents.
        DialogHeader(
            title = stringResource(R.string.setting_password),
            isEnabled = content.isCancellable,
            showCloseButton = true,
            onClose = { contract.reportAttempt(SetPasswordAttemptEvent.Type.CLOSE) },
        )

        Text(
            text = stringResource(R.string.set_password_rationale),
            modifier = Modifier
                .padding(contentPadding, contentPadding, contentPadding, 0.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            style = bodyTextStyle,
            color = AppTheme.getAppColorScheme().textPrimary
        )

        // Collects the field's own uiState so that the colors are recomputed when its enabled flag
        // changes.
        val fieldColors: TextFieldColors = defaultColors(
            enabled = contract.textField.uiState.collectAsStateWithLifecycle().value.isEnabled,
            containerColor = AppTheme.getAppColorScheme().container,
        )

        // Uses a password keyboard with autocorrect off and a Done action; no done handler is
        // passed here, so Done does not trigger onConfirm from this code.
        PasswordTextField(
            textFieldContract = contract.textField,
            placeholder = R.string.new_password.toTextWrapper(),
            colors = fieldColors,
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            modifier = Modifier
                .padding(contentPadding, contentPadding, contentPadding, 0.dp)
                .fillMaxWidth()
        )

        // The bottom padding differs from the other sections because this row closes the sheet
        // content.
        Row(
            modifier = Modifier
                .padding(contentPadding, contentPadding, contentPadding, bottomPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(buttonSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both buttons share the row width equally.
            BaseButtonWithState(
                uiState = content.skipButtonUiState,
                onClick = contract::onCancel,
                modifier = Modifier.weight(1f)
            )
            // The label and enabled state come from doneButtonUIState; onConfirm is called on the
            // contract directly, with no attempt event reported here.
            BaseButtonWithState(
                uiState = content.doneButtonUIState,
                onClick = contract::onConfirm,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
