/*
 * Holds the Compose state for an amount input: the text field, the validated amount state and the
 * hints state. On construction it rounds the initial value with the user's rounder, formats it,
 * and validates it from DEFAULT_STATE, so both states hold values before any text event. A
 * snapshotFlow then watches the text and rebuilds both states on every change, running in the
 * dialog's coroutine scope. Only this class writes the states; callers read them through the
 * read-only State views.
 */
package com.work.app.ui.amountDialogFlow

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import com.work.app.model.getUserRounder
import com.work.app.ui.amountDialogFlow.impl.AmountDialogContractImpl
import com.work.app.uiCore.UserRounder
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.util.formatPlain
import com.work.app.util.updateState
import java.math.BigDecimal
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class AmountViewStateHolder(
  initialValue: BigDecimal,
  coroutineScope: AmountDialogContractImpl,
  internal val helper: AmountViewStateHelper,
) {
    companion object {
        /**
         * Starting point for the first validation; its id matches the one the helper puts in the
         * hints.
         */
        private val DEFAULT_STATE: AmountUiState = AmountUiState(
            id = "amount_view_id",
            isError = false,
            decimals = 0,
            isEnabled = true,
            bigDecimal = BigDecimal.ZERO,
        )
    }

    private val _amountState: MutableState<AmountUiState>
    internal val readableAmountState: State<AmountUiState>
    internal val textFieldState: TextFieldState
    private val _hintsState: MutableState<AmountHintsUiState>
    internal val readableHintsState: State<AmountHintsUiState>

    init {
        // The same formatted text seeds both the first validation and the text field, so the
        // initial state matches what is shown.
        val formatted = with(UserRounder) { initialValue.roundToDecimals(helper.userRepository.getUser().getUserRounder()) }.formatPlain()

        val initialStates: AmountViewStateHelper.StatesBundle = helper.buildStates(
            amount = formatted,
            currentAmountUiState = AmountViewStateHolder.Companion.DEFAULT_STATE,
        )

        // These must be set before the flow is launched, because the collector reads
        // _amountState.value.
        _amountState = mutableStateOf(initialStates.uiState)
        readableAmountState = _amountState
        textFieldState = TextFieldState(initialText = formatted)
        _hintsState = mutableStateOf(initialStates.hints)
        readableHintsState = _hintsState

        // Rebuilds the amount and hint states whenever the entered text changes
        snapshotFlow { textFieldState.text.toString() }
                .onEach { newAmount ->
                    val states: AmountViewStateHelper.StatesBundle = helper.buildStates(
                            amount = newAmount,
                            currentAmountUiState = _amountState.value,
                    )
                    // snapshotFlow emits the current text when collection starts, so the initial
                    // text is validated once more here. The amount state is written before the
                    // hints.
                    _amountState.updateState { states.uiState }
                    _hintsState.updateState { states.hints }
                }
              .launchIn(scope = coroutineScope)
    }
}
