/*
 * Renders the keyword dialog body from the contract's UI state as a header, a scrollable flow of
 * keyword chips and a button row. State flows one way, from contract.uiState into the composables,
 * while chip taps, clear, OK and close go back to contract methods. Whether the chip area can
 * still scroll down is reported upward through onAllowDialogGestures on each composition. When the
 * state is not interactive, the chips are disabled and the clear button is hidden.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.olimp.app.R
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.KeyWordsDialogContract
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.filterChip.FilterChipStyle
import com.work.app.uiCoreCompose.components.filterChip.component.FilterChipContent
import com.work.app.uiCoreCompose.theme.colors.AppColorSchemeModel
import com.work.app.uiCoreCompose.theme.dialogCornerRadius

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun KeyWordsDialogContent(
    contract: KeyWordsDialogContract,
    onAllowDialogGestures: (Boolean) -> Unit
) {
    // Collection runs only while the lifecycle is at least STARTED, so the state can lag while the
    // screen is in the background.
    val uiState by contract.uiState.collectAsStateWithLifecycle()

    val containerColor = AppColorSchemeModel.cardColors().containerColor

    val verticalScrollState = rememberScrollState()

    // управление возможностью фона диалога обрабатывать события скрола по overScroll
    val isScrollAvailable by remember {
        // derivedStateOf makes readers recompose only when canScrollForward flips, not on every
        // scroll pixel.
        derivedStateOf { verticalScrollState.canScrollForward }
    }
    // Called during composition, so it repeats on every recomposition; it passes true while more
    // content lies below and false once the end is reached or nothing overflows.
    onAllowDialogGestures(isScrollAvailable)


    // Only the top corners are rounded; the bottom corners stay square.
    val shape = RoundedCornerShape(
        topStart = dialogCornerRadius,
        topEnd = dialogCornerRadius,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(
                color = containerColor,
                shape = shape
            )
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        DialogHeader(
            title = uiState.title.unwrapCompose(),
            showCloseButton = true,
            onClose = contract::close
        )

        // weight with fill = false lets the chip area shrink to fit between the header and buttons
        // when space is short, without stretching when there are few chips; scroll is applied
        // after weight so it scrolls within that bounded size, and the padding after it scrolls
        // with the chips.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .weight(
                    weight = 1f,
                    fill = false
                )
                .verticalScroll(verticalScrollState)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The click passes only the keyword string, so two entries with equal text would
            // report the same value.
            uiState.entries.forEach { entry ->
                FilterChipContent(
                    label = entry.keyWord,
                    style = FilterChipStyle.Secondary,
                    enabled = uiState.isInteractive,
                    selected = entry.isSelected,
                    onClick = {
                        contract.onKeyWordClicked(entry.keyWord)
                    }
                )
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 24.dp
                )
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // When shown, the clear button and OK each take weight 1f and split the row equally;
            // otherwise OK fills the row.
            if (uiState.isInteractive) {
                BaseButtonWithText(
                    text = stringResource(R.string.clear),
                    type = ButtonType.Secondary,
                    onClick = contract::onClearClicked,
                    modifier = Modifier.weight(1f)
                )
            }
            // OK calls the same close as the header's close button.
            BaseButtonWithText(
                text = stringResource(R.string.ok),
                onClick = contract::close,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
