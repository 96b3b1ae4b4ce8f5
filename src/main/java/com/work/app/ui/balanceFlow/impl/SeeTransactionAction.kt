/*
 * Emits the transaction paired with the user's bet currency to the view model's
 * transactionDetails, for example to show its details.
 */
package com.work.app.ui.balanceFlow.impl

import com.work.api.model.Transaction
import com.work.app.model.User
import com.work.app.model.betCurrency

internal class SeeTransactionAction(
    private val viewModel: BalanceViewModel,
    private val transaction: Transaction,
    private val user: User
) {
    suspend fun run() {
        viewModel.transactionDetails.emit(transaction to user.betCurrency)
    }
}
