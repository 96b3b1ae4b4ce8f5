/*
 * Describes what the payments screen needs from its controller: item, loading and balance state as
 * state flows, and handlers for back, refresh, balance visibility and payment clicks. It also
 * serves as an error-view action listener.
 */
package com.work.app.ui.paymentFlow

import com.work.app.model.Payment
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import kotlinx.coroutines.flow.StateFlow

interface PaymentsContract : ActionListener {

  val unauthorizedContract: UnauthorizedContract

  val itemsState: StateFlow<UiState<List<FlexibleComposeItem>>>
  val loadingState: StateFlow<Boolean>
  val balanceState: StateFlow<BalanceState>

  fun navigateBack()
  fun setLoading(loading: Boolean)
  fun onBalanceHiddenChanged(isHidden: Boolean)
  fun refresh()
  fun onPaymentClicked(index: Int, payment: Payment)
}
