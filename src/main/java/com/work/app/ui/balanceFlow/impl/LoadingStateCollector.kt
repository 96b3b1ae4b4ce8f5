/*
 * Ignores the emitted flag and always switches the view model to LOADING without a refresh.
 */
package com.work.app.ui.balanceFlow.impl

internal class LoadingStateCollector(
    private val viewModel: BalanceViewModel
) {

    suspend fun emit(isLoading: Boolean) {
        viewModel.setType(type = BalanceViewModel.Type.LOADING, refresh = false)
    }
}
