/*
 * Provides a fixed PaymentsContract for Compose previews: item state and balance visibility come
 * from the constructor, the loading flow is always true, and every callback does nothing, so a
 * previewed screen never changes after it is created.
 */
package com.work.app.ui.paymentFlow.impl

import com.work.app.model.Action
import com.work.app.model.Payment
import com.work.app.ui.paymentFlow.PaymentsContract
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.PreviewUnauthorizedContract
import com.work.app.uiCoreCompose.preview.PreviewObjects

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class PreviewPaymentsContract(
    uiState: UiState<List<FlexibleComposeItem>>,
    isBalanceHidden: Boolean,
): PaymentsContract {

    override val itemsState: StateFlow<UiState<List<FlexibleComposeItem>>> = MutableStateFlow(uiState)

    /**
     * Starts from the shared preview balance and copies it twice, changing only the nested hidden
     * flag, so the rest of the sample balance stays as defined.
     */
    override val balanceState: StateFlow<BalanceState> = MutableStateFlow(
        PreviewObjects.balanceState.let {
            it.copy(
                balanceTextState = it.balanceTextState
                    .copy(isBalanceHidden = isBalanceHidden)
            )
        }
    )

    /**
     * True keeps the PaymentsContent refresh indicator showing in every preview.
     */
    override val loadingState: StateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Unauthorized previews use the shared preview contract.
     */
    override val unauthorizedContract: UnauthorizedContract = PreviewUnauthorizedContract

    override fun onBalanceHiddenChanged(isHidden: Boolean) {
        // Do nothing
    }

    override fun refresh() {
        // Do nothing
    }

    override fun onActionSelected(action: Action) {
        // Do nothing
    }

    override fun onPaymentClicked(position: Int, payment: Payment) {
        // Do nothing
    }

    override fun navigateBack() {
        // Do nothing
    }

    override fun setLoading(loading: Boolean) {
        // Do nothing
    }
}
