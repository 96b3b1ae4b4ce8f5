/*
 * Shows the sport-type filter as a modal bottom sheet whose visibility follows a stream of
 * selected sport ids. SportFilterDialog collects the ids and shows the sheet while it holds a
 * value. The sheet's content lists the contract's items, and dismissing it first animates the
 * sheet away and then clears the held id. The contract can also push reset requests that close the
 * sheet, and the footer button calls contract.dismiss() before closing.
 */
package com.work.app.ui.sportFilterDialogFlow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.theme.contentBottomPadding
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import kotlinx.coroutines.launch

@Composable
fun SportFilterDialog(
    contract: SportFilterDialogContract
) {
    // The last emitted id; null means the sheet is hidden, and any non-null value, including 0,
    // shows it.
    var selectedId by remember { mutableStateOf<Long?>(null) }

    // Keyed on Unit, so collection starts once when this composable enters composition and is not
    // restarted if contract changes; each new id opens the sheet again.
    LaunchedEffect(Unit) {
        contract.observeSelectedSportId().collect {
            selectedId = it
        }
    }

    // The id value itself is unused; it only decides whether the sheet is composed.
    selectedId?.let {
        SportFilterBottomSheet(
            contract = contract,
            onDismiss = { selectedId = null }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SportFilterBottomSheet(
    contract: SportFilterDialogContract,
    onDismiss: () -> Unit
) {
    // Skipping the partially expanded state makes the sheet open fully and makes hide() go
    // straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    BaseModalBottomSheet(
        onDismissed = onDismiss,
        state = sheetState,
        scope = scope,
        content = {
            SportFilterDialogContent(
                modifier = Modifier,
                onDismiss = {
                    // Animate the sheet away before reporting the dismissal
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // Reports dismissal only if the hide animation really left the sheet
                        // hidden, so it does not fire when the coroutine is cancelled
                        // mid-animation.
                        if (!sheetState.isVisible) onDismiss()
                    }
                },
                contract = contract,
            )
        }
    )
}

@Composable
fun SportFilterDialogContent(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    contract: SportFilterDialogContract
) {
    // Keyed on contract, so a new contract restarts collection; each reset request runs the
    // animated dismiss.
    LaunchedEffect(contract) {
        contract.observeResetRequests().collect { onDismiss() }
    }

    val uiState by contract.uiState.collectAsStateWithLifecycle()

    Column(
        modifier = modifier
            .padding(bottom = contentBottomPadding)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DialogHeader(
            title = stringResource(R.string.sport_type),
            showCloseButton = true,
            onClose = { onDismiss() }
        )

        FlexibleLazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            items = uiState.items,
            callback = contract
        )

        // Tells the contract first, then animates the sheet closed; the selected id is cleared
        // only after hiding finishes.
        BaseButtonWithText(
            text = stringResource(R.string.empty_match_no_filters_button),
            type = ButtonType.Link,
            onClick = {
                contract.dismiss()
                onDismiss()
            },
            modifier = Modifier
                .padding(horizontal = contentHorizontalPadding)
                .fillMaxWidth()
        )
    }
}
