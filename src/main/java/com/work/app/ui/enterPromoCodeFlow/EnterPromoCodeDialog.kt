/*
 * Renders promo code entry as a modal bottom sheet driven by an EnterPromoCodeContract.
 * EnterPromoCodeSheet collects the contract's visibility flow and, while it is true, builds a
 * sheet. While the contract's loading state is true, that sheet ignores outside taps, refuses a
 * swipe to hidden, blocks back press and drops its drag handle. EnterPromoCodeContent lays out a
 * title, the contract's text field and an apply button wired to contract.apply. When the field is
 * empty and the clipboard holds non-blank text, the field offers a paste action that writes that
 * text into the field state.
 */
package com.work.app.ui.enterPromoCodeFlow

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import androidx.compose.foundation.clickable
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon
import com.work.app.uiCoreCompose.composables.rememberKeyboardState
import com.work.app.uiCoreCompose.theme.colors.actionColor
import com.work.app.uiCoreCompose.theme.LabelTextStyle
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.titleTextStyle
import com.work.app.uiCoreCompose.theme.textFieldIconButtonHeight

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnterPromoCodeSheet(
    contract: EnterPromoCodeContract,
    afterDismissed: () -> Unit
) {
    // The sheet and everything remembered inside the if block exist only while this is true, so a
    // sheet shown again starts with fresh sheet state.
    val showSheet by contract.getVisibilityFlow().collectAsStateWithLifecycle()


    if (showSheet) {
        // The State object is kept rather than only its value, so confirmValueChange below can
        // read the loading flag at call time instead of the value captured at composition.
        val isLoadingState = contract.isLoading()
        val isLoading = isLoadingState.value
        // While the flag is set the sheet can't be dismissed
        val onDismissRequest: () -> Unit
        val onBackPressed: (() -> Unit)?
        if (isLoading) {
            // The remembered no-op lambdas keep a stable identity across recompositions while
            // loading.
            onDismissRequest = remember { {} }
            onBackPressed = remember { {} }
        } else {
            // Keyed on contract and afterDismissed so new callbacks from the caller are picked up;
            // contract.dismiss always runs before the caller's afterDismissed.
            onDismissRequest = remember(contract, afterDismissed) {
                {
                    contract.dismiss()
                    afterDismissed()
                }
            }
            onBackPressed = null
        }

        // skipPartiallyExpanded makes the sheet open fully. The confirm check allows any value
        // except Hidden while loading: Expanded always passes, while Hidden with loading true
        // gives false and the sheet stays.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = remember(isLoadingState) {
                { value: SheetValue -> value != SheetValue.Hidden || !isLoadingState.value }
            }
        )

        // Back-press dismissal is turned off through the properties and the drag handle is removed
        // while loading, matching the no-op dismiss callback.
        BaseModalBottomSheet(
            onDismissed = onDismissRequest,
            state = sheetState,
            properties = ModalBottomSheetProperties(shouldDismissOnBackPress = isLoading.not()),
            dragHandle = if (isLoading.not()) { { BottomSheetDefaults.DragHandle() } } else null,
        ) {
            EnterPromoCodeContent(contract = contract)
        }
    }
}

@Composable
fun EnterPromoCodeContent(
    modifier: Modifier = Modifier,
    contract: EnterPromoCodeContract
) {
    // The column fills the width with 16dp side margins, and it centers and spaces its children
    // 16dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.enter_promo_code),
            color = AppTheme.getAppColorScheme().textPrimary,
            style = titleTextStyle,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
        )

        // The context is needed only to reach the clipboard service below.
        val context = LocalContext.current

        // This is a delegated read, so this content recomposes when the loading state that the
        // button shows changes.
        val isLoading by contract.isLoading()

        // The field text is read during composition, so typing into or clearing the field reruns
        // this block and toggles the paste action.
        val text = contract.getTextField().state.text
        val boxState by contract.getTextField().uiState.collectAsStateWithLifecycle()

        // The clipboard is read on every recomposition of this content, not only when the sheet
        // opens. Only a primary clip with an HTML or plain-text MIME type counts, and only its
        // first item's text is taken. A missing clip, another MIME type, or blank text such as
        // spaces gives null, which hides the paste action.
        val pasteData: String? = run {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            if (clipboardManager?.hasPrimaryClip() == true) {
                if (
                    clipboardManager.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) == true ||
                    clipboardManager.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true
                ) {
                    val pasteItem: ClipData.Item? = clipboardManager.primaryClip?.getItemAt(0)
                    val pastedText: String? = pasteItem?.text?.toString()
                    pastedText
                } else {
                    null
                }
            } else {
                null
            }
        }?.takeIf { it.isNotBlank() }

        rememberKeyboardState()

        // The field colors follow the enabled flag in the field's ui state, with the theme's input
        // base color as the container.
        val textFieldColors = defaultColors(
            enabled = boxState.isEnabled,
            containerColor = AppTheme.getAppColorScheme().inputBaseColor,
        )

        BaseTextField(
            textFieldContract = contract.getTextField(),
            colors = textFieldColors,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            trailingIcon = if (text.isEmpty() && pasteData != null) {
                // The paste action shows only for an empty field with clipboard text. For example,
                // an empty field with "ABC" on the clipboard shows Paste; after it is tapped the
                // text is no longer empty, so the action disappears on the next recomposition.
                TextFieldIcon.Exists {
                    // Handle paste icon click
                    val clickAction = remember(contract, pasteData) {
                        { contract.getTextField().state.setTextAndPlaceCursorAtEnd(pasteData) }
                    }
                    // Clickable comes before the padding, so the whole padded area takes the tap,
                    // not just the label.
                    Box(
                        modifier = Modifier
                            .clickable(
                                onClick = clickAction,
                            )
                            .wrapContentWidth()
                            .height(textFieldIconButtonHeight)
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.paste),
                            modifier = Modifier.wrapContentSize(),
                            color = actionColor,
                            style = LabelTextStyle,
                        )
                    }
                }
            }
            else {
                // Typed text, or a clipboard without usable text, leaves the field with no
                // trailing icon.
                null
            },
            label = R.string.promo_code_hint.toTextWrapper()
        )

        // The loading flag that blocks dismissing the sheet also shows the button's spinner.
        BaseButtonWithText(
            text = stringResource(R.string.apply),
            onClick = contract::apply,
            isLoading = isLoading,
            modifier = Modifier
                .padding(bottom = 24.dp)
                .fillMaxWidth()
        )
    }
}
