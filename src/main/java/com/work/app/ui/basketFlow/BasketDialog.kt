package com.work.app.ui.basketFlow

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.OnClosedWith
import com.work.app.report.event.basket.CouponResize
import com.work.app.ui.basketFlow.model.BasketStep
import com.work.app.ui.basketFlow.component.BasketDialogContent
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import com.work.app.uiCoreCompose.components.click.clickableNoRipple
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
internal fun BasketDialog(
    contract: BasketDialogContract,
    onDismissed: (OnClosedWith) -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so this runs once when the dialog enters composition and does not run again
    // if contract changes.
    LaunchedEffect(Unit) {
        contract.close()
    }

    // Restarts collection for a new contract. Each close event hides the sheet first, then reports
    // its reason.
    LaunchedEffect(contract) {
        contract.closeEvents.collect {
            sheetState.hideNow({ onDismissed(it) }, scope)
        }
    }

    // Resets the contract when it is replaced or the dialog leaves composition.
    DisposableEffect(contract) {
        onDispose {
            contract.reset()
        }
    }

    val isLoading by contract.loadingFlow.collectAsStateWithLifecycle()

    // The initial value is read from isLoading only on first composition. Later loading changes do
    // not reset it, so the sheet takes gestures only when both flags allow it.
    val isDialogVisible = remember {
        mutableStateOf(!isLoading)
    }

    BaseModalBottomSheet(
        scope = scope,
        state = sheetState,
        onDismissed = { onDismissed(OnClosedWith.nothing) },
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxSize(),
        sheetGesturesEnabled = !isLoading && isDialogVisible.value
    ) {
        val state by contract.stepState.collectAsStateWithLifecycle()

        // Rebuilt whenever loading or step state changes, so a back press acts on current values
        // rather than captured ones.
        // Nothing happens while loading; on the betting step the sheet hides, on the settings
        // step the contract goes back to betting.
        val backHandler: () -> Unit = remember(sheetState, isLoading, state, contract, onDismissed, scope) {
            {
                if (!isLoading) {
                    when (state) {
                        BasketStep.BETTING -> sheetState.hideNow({ onDismissed(OnClosedWith.nothing) }, scope)
                        BasketStep.SETTINGS -> contract.dismiss()
                    }
                }
            }
        }

        BackHandler(
            onBack = backHandler
        )

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            val visibilityScope = rememberCoroutineScope()

            // A close from the content reports how the coupon was closed, then hides the sheet.
            val dismiss: (CouponResize.Type) -> Unit = remember(contract, sheetState, onDismissed, scope) {
                { type ->
                    contract.onCouponResize(type)
                    sheetState.hideNow({ onDismissed(OnClosedWith.nothing) }, scope)
                }
            }

            // Applies whether the sheet's gestures are allowed only after a short delay
            val visibility: (Boolean) -> Unit = remember(visibilityScope, isDialogVisible) {
                { isVisible ->
                    visibilityScope.launch {
                        delay(150)
                    }.invokeOnCompletion {
                        // invokeOnCompletion also fires when the job is cancelled, for example
                        // when visibilityScope leaves composition, so the value can be applied
                        // before the 150 ms have passed.
                        isDialogVisible.value = isVisible
                    }
                }
            }

            BasketDialogContent(
                modifier = Modifier.fillMaxSize(),
                contract = contract,
                onClose = dismiss,
                onAllowDialogGestures = visibility
            )

            // Blocks touches on the content while loading
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickableNoRipple {  }
                )
            }
        }
    }
}
