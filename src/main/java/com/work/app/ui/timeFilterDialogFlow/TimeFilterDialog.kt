/*
 * Shows a bottom sheet for choosing a time filter whenever the contract's `timeFlow` emits a
 * non-null value. `TimeFilterDialog` keeps that value in local state, and clearing the state to
 * null removes the sheet. `timeFilterContent` lists every `TimeFilter` except `ALL` as a row, and
 * a check mark sits on the row equal to the contract's current `timeFilterState`. Tapping a row,
 * or the link button that applies `ALL`, calls `applyTimeFilter` first and then closes the sheet
 * through the remembered `hide` lambda.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.work.app.ui.timeFilterDialogFlow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.TimeFilter
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.theme.buttonHorizontalPadding
import com.work.app.uiCoreCompose.theme.bottomPadding
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.colors.accentColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Built once when the file loads and keeps enum declaration order; with four entries including
 * `ALL`, it holds three filters and `lastIndex` is 2.
 */
internal val nonAllFilters = TimeFilter.entries
    .filterTo(ArrayList()) { it != TimeFilter.ALL }

/**
 * Draws one selectable row of the list; the whole column, divider included, is the click target.
 */
@Composable
private fun timeFilterItem(
    text: String,
    isLast: Boolean,
    onClick: () -> Unit,
    selected: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .smartClickable(onClick = onClick)
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = text,
                color = AppTheme.appColorScheme.textPrimary,
                style = display20Regular,
            )

            // Only the selected row gets the icon, and the text's weight(1f) keeps the icon pinned
            // to the trailing edge.
            if (selected) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(R.drawable.ic_done),
                    contentDescription = null,
                    tint = accentColor
                )
            }
        }

        // Leaves out the divider under the final row so the list doesn't end on a separator.
        if (!isLast) {
            AppDivider()
        }
    }
}

@Composable
internal fun TimeFilterDialog(contract: TimeFilterDialogContract) {
    // A null value means the sheet is hidden; the Long itself is only checked against null and is
    // never read otherwise.
    val showBottomSheet = remember { mutableStateOf<Long?>(null) }

    // Keyed on `Unit`, so collection starts once when this composable enters composition and is
    // not restarted by recomposition or by a different `contract` argument.
    LaunchedEffect(Unit) {
        contract.timeFlow.collect { time ->
            showBottomSheet.value = time
        }
    }

    // An emitted value equal to the current one is not a state change, so it doesn't recompose
    // here; after a dismiss resets to null, the same value shows the sheet again.
    if (showBottomSheet.value != null) {
        // Remembered without keys so the sheet receives the same callback instance across
        // recompositions.
        val onDismiss = remember { { showBottomSheet.value = null } }

        timeFilterBottomSheet(contract, onDismiss)
    }
}

@Composable
private fun timeFilterBottomSheet(contract: TimeFilterDialogContract, onDismiss: () -> Unit) {
    // `skipPartiallyExpanded = true` makes the sheet open straight to its full height with no
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    BaseModalBottomSheet(
        onDismissed = onDismiss,
        state = sheetState,
        scope = scope,
        content = {
            val hide = remember(sheetState, onDismiss, scope) {
                {
                    // Rebuilt only when `sheetState`, `onDismiss` or `scope` change, and every
                    // close action in the content goes through this lambda.
                    sheetState.hideNow(onDismiss, scope)
                }
            }

            timeFilterContent(onDismiss = hide, contract = contract)
        }
    )
}

@Composable
private fun timeFilterContent(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    contract: TimeFilterDialogContract,
) {
    Column(
        modifier = modifier
            .padding(bottom = bottomPadding)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DialogHeader(
            title = stringResource(R.string.show_for_time),
            showCloseButton = true,
            onClose = onDismiss
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Read inside the scrolling column, so a new filter value moves the check mark on its
            // next emission.
            val state = contract.timeFilterState.collectAsStateWithLifecycle()

            // `ALL` is absent from this list, so when `ALL` is active, no row shows a check mark.
            nonAllFilters.forEachIndexed { index, value ->
                timeFilterItem(
                    text = value.uiValue.unwrapCompose(),
                    isLast = index == nonAllFilters.lastIndex,
                    onClick = {
                        contract.applyTimeFilter(value)
                        onDismiss()
                    },
                    selected = value == state.value
                )
            }
        }

        // Resetting to `ALL` is offered only through this link button, which applies the filter
        // before closing, in the same order as the rows.
        BaseButtonWithText(
            modifier = Modifier
                .padding(horizontal = buttonHorizontalPadding)
                .fillMaxWidth(),
            text = stringResource(R.string.empty_match_no_filters_button),
            type = ButtonType.Link,
            onClick = {
                contract.applyTimeFilter(TimeFilter.ALL)
                onDismiss()
            },
        )
    }
}
