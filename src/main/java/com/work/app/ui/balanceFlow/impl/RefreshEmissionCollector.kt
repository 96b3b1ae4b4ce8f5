/*
 * Each emitted value, whatever it is, clears the view model's refreshing state.
 */
package com.work.app.ui.balanceFlow.impl

internal class RefreshEmissionCollector(
    private val viewModel: BalanceViewModel
) {

    suspend fun emit(value: Long) {
        viewModel.setRefreshing(false)
    }
}
