/*
 * Draws the edit-channel bottom sheet from a contract and sends user actions back to it. It
 * collects the contract's uiState and the text field's own state, and routes system back, the
 * header close button and the OK button to contract.close() and contract.ok(). The single flag
 * state.isCancellable turns both the back handler and the header close button on or off together.
 * The field's colors follow textFieldState.isEnabled, which the contract can switch off while it
 * works. Children stack from the top and are centered horizontally on a card-colored surface with
 * only its top corners rounded.
 */
package com.work.app.ui.editChannelFlow.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.editChannelFlow.EditChannelDialogContract
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.composables.ClearFocusWhenKeyboardHidden
import com.work.app.uiCoreCompose.theme.bottomPadding
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.topPadding
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun EditChannelDialogContent(
    modifier: Modifier = Modifier,
    contract: EditChannelDialogContract
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes on return, so the latest value is shown again after the screen comes back.
    val state by contract.uiState.collectAsStateWithLifecycle()

    // While isCancellable is false this handler is disabled, so a back press goes to whatever
    // handler lies beneath it instead of closing the dialog.
    BackHandler(enabled = state.isCancellable) {
        contract.close()
    }
    ClearFocusWhenKeyboardHidden()

    Column(
        modifier = modifier
            .background(
                color = CardDefaults.cardColors().containerColor,
                shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // isEnabled uses the same isCancellable flag as the BackHandler, so the close button and
        // system back are always available or blocked together.
        DialogHeader(
            title = stringResource(R.string.edit_channel_title),
            isEnabled = state.isCancellable,
            showCloseButton = true,
            onClose = {
                contract.close()
            }
        )

        // The text field keeps its own state flow, separate from the dialog state, and this value
        // is read only to choose the field's enabled or disabled colors.
        val textFieldState by contract.textFieldContract.uiState.collectAsStateWithLifecycle()
        BaseTextField(
            textFieldContract = contract.textFieldContract,
            colors = defaultColors(
                textFieldState.isEnabled,
                containerColor = AppTheme.appColorScheme.inputBaseColor
            ),
            modifier = Modifier
                .padding(start = contentPadding, top = contentPadding, end = contentPadding)
                .fillMaxWidth(),
            label = R.string.edit_channel_hint.toTextWrapper(),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            )
        )

        Text(
            text = stringResource(R.string.edit_channel_bottom_hint),
            style = title20Regular,
            color = AppTheme.appColorScheme.textSecondary,
            modifier = Modifier
                .padding(start = contentPadding, top = topPadding, end = contentPadding)
                .fillMaxWidth()
                .wrapContentHeight()
        )

        // Whether the button is enabled or loading comes from okButtonUiState, and each click goes
        // straight to contract.ok with no check here.
        BaseButtonWithState(
            uiState = state.okButtonUiState,
            modifier = Modifier
                .padding(
                    start = contentPadding,
                    top = contentPadding,
                    end = contentPadding,
                    bottom = bottomPadding
                )
                .fillMaxWidth(),
            onClick = contract::ok
        )
    }
}
