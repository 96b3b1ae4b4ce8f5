/*
 * Shows a selector as a modal bottom sheet. The sheet has a header with the bundle's title and a
 * close button, above a lazy column of the bundle's items. A tap on an item calls contract.select,
 * and the close button calls contract.close. Each OnClosedWith that the contract emits on
 * eventFlow is handed to hideNow with a callback that passes it to onDismissed. When the sheet
 * reports its own dismissal, OnClosedWith.nothing is passed instead.
 */
package com.work.app.ui.selectorFlow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.work.app.model.OnClosedWith
import com.work.app.ui.common.event.ListSimpleClick
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.theme.contentVerticalPadding
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SelectorComposeDialog(
    contract: SelectorDialogContract,
    onDismissed: (OnClosedWith) -> Unit,
) {
    // With skipPartiallyExpanded set, the sheet has no half-height state and opens fully.
    val sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val scope: CoroutineScope = rememberCoroutineScope()
    // This is remembered without keys, so recompositions keep the same listener object and the
    // list gets the same callback each time.
    val clickListener: MutableState<ListSimpleClick<Serializable>> = remember {
        mutableStateOf(object : ListSimpleClick<Serializable> {
            override fun onItemClick(item: Serializable) {
                contract.select(item)
            }
        })
    }
    // The effect is keyed on contract, so collection restarts if a different contract instance is
    // passed.
    LaunchedEffect(contract) {
        contract.eventFlow.collect { closedWith ->
            sheetState.hideNow({ onDismissed(closedWith) }, scope)
        }
    }
    BaseModalBottomSheet(
        onDismissed = { onDismissed(OnClosedWith.nothing) },
        state = sheetState,
        scope = scope,
        content = {
            DialogHeader(
                title = contract.model.selectorBundle.title.unwrapCompose(),
                showCloseButton = true,
                onClose = remember(contract) { { contract.close() } },
            )
            FlexibleLazyColumn(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .fillMaxSize(),
                items = contract.model.selectorBundle.items as List<FlexibleComposeItem>,
                callback = clickListener.value,
                contentPadding = PaddingValues(vertical = contentVerticalPadding),
            )
        },
    )
}
