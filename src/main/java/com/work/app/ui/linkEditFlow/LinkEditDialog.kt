/*
 * Shows a bottom sheet for editing a link, with a name field, a three-line link field, an optional
 * delete button and a save button. LinkEditDialog owns the sheet state and a coroutine scope. It
 * listens to the contract's closedEvents and reports each one to the caller through hideNow.
 * LinkEditDialogContent draws the form from the contract's contentState and sends submit and close
 * actions back to the same contract. The contract is the only channel between the UI and its
 * logic, and the content holds no state of its own.
 */
package com.work.app.ui.linkEditFlow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.olimp.app.R
import com.work.app.model.OnClosedWith
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import com.work.app.uiCoreCompose.components.button.BaseButton
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.composables.ClearFocusWhenKeyboardHidden
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.smallPadding
import com.work.app.uiCoreCompose.theme.spacing
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LinkEditDialog(
    contract: LinkEditDialogContract,
    onDismissed: (OnClosedWith?) -> Unit
) {
    // skipPartiallyExpanded = true lets the sheet open straight to full height, with no
    // half-height stop between hidden and expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The scope belongs to the composition, so it is cancelled when the dialog leaves the screen;
    // both hideNow and the sheet run their work on it.
    val scope = rememberCoroutineScope()
    // The effect is keyed on contract, so a new contract instance restarts the collection. Each
    // emitted OnClosedWith is handed to onDismissed through hideNow's callback, so the caller gets
    // the contract's close reason, not null.
    LaunchedEffect(contract) {
        contract
            .closedEvents
            .collect {
                sheetState.hideNow(
                    scope = scope,
                    onDismissed = {
                        onDismissed(it)
                    }
                )
            }
    }

    // A dismissal that the sheet itself reports is forwarded as null, which keeps it apart from
    // closes that come from closedEvents with a value.
    BaseModalBottomSheet(
        modifier = Modifier.semantics { },
        state = sheetState,
        scope = scope,
        onDismissed = {
            onDismissed(null)
        },

    ) {

        LinkEditDialogContent(
            modifier = Modifier,
            contract = contract
        )

    }
}

@Composable
internal fun LinkEditDialogContent(
    modifier: Modifier,
    contract: LinkEditDialogContract
) {
    // The state is collected only while the lifecycle is at least STARTED; reading uiState.value
    // below makes this composable recompose on each new state.
    val uiState = contract
        .contentState
        .collectAsStateWithLifecycle()
    ClearFocusWhenKeyboardHidden()
    // Only the top corners are rounded and the bottom ones are square, so the background meets the
    // bottom edge of the sheet flush.
    Column(
        modifier = modifier
            .background(
                color = CardDefaults.cardColors().containerColor,
                shape = RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The name field is bound to secondInput. ImeAction.Next moves focus on to the link field
        // below instead of submitting.
        BaseTextField(
            textFieldContract = contract.secondInput,
            label = R.string.name_label.toTextWrapper(),
            modifier = Modifier
                .padding(
                    start = horizontalPadding,
                    top = verticalPadding,
                    end = horizontalPadding
                ).fillMaxWidth(),
            colors = defaultColors(
                enabled = true,
                containerColor = AppTheme.appColorScheme.inputBaseColor
            ),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
        // The link field is bound to firstInput. Setting min and max to 3 lines keeps its height
        // fixed, so longer text scrolls inside it. The Done key calls contract.submit(), the same
        // action as the save button.
        BaseTextField(
            textFieldContract = contract.firstInput,
            label = R.string.link.toTextWrapper(),
            lineLimits = TextFieldLineLimits.MultiLine(
                minHeightInLines = 3,
                maxHeightInLines = 3
            ),
            modifier = Modifier
                .padding(
                    start = horizontalPadding,
                    top = smallPadding,
                    end = horizontalPadding
                ).fillMaxWidth(),
            trailingIcon = TextFieldIcon.NONE,
            contentPadding = PaddingValues(
                horizontal = horizontalPadding,
                vertical = spacing
            ),
            colors = defaultColors(
                enabled = true,
                containerColor = AppTheme.appColorScheme.inputBaseColor
            ),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActionHandler { contract.submit() }
        )
        Row(
            modifier = Modifier
                .padding(
                    horizontal = horizontalPadding,
                    vertical = verticalPadding,
                ).fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The delete button appears only while the current state's canDelete is true. When it
            // is absent, the save button alone fills the row.
            if (
                uiState
                    .value
                    .canDelete
            ) {
                // A 44.dp square with empty content padding leaves the whole button area to the
                // icon. Its click calls contract.close().
                BaseButton(
                    type = ButtonType.Tertiary,
                    onClick = { contract.close() },
                    modifier = Modifier
                        .size(
                            size = 44.dp
                        ),
                    contentPadding = PaddingValues()
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_delete),
                        contentDescription = null
                    )
                }
            }
            // weight(1f) lets the save button take all the row width left after the delete button
            // and the spacing. Its look comes from saveButtonUiState, and its click goes to
            // contract::submit.
            BaseButtonWithState(
                uiState = uiState
                    .value
                    .saveButtonUiState,
                modifier = Modifier
                    .weight(1f),
                onClick = contract::submit
            )
        }
    }
}
