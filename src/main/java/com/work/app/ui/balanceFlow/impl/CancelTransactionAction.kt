/*
 * Cancels a transaction through the view model's repository, then refreshes the balance, keeping
 * loading blocked for the whole attempt. The balance refresh is padded to at least 250 ms whether
 * it succeeds or fails, except on coroutine cancellation. On success, loading is unblocked and
 * either refreshing is stopped or a full refresh starts, depending on the cancel result. On
 * failure, the error is shown, or a cancellation without a cause is rethrown.
 */
package com.work.app.ui.balanceFlow.impl

import com.work.api.model.Transaction
import com.work.api.model.TransactionCancel
import com.work.app.model.logger
import com.work.app.util.isCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

internal class CancelTransactionAction(
    private val viewModel: BalanceViewModel,
    private val cancel: TransactionCancel,
    private val transaction: Transaction
) {
    suspend fun run(scope: CoroutineScope) {
        runCatching {
            viewModel.blockLoading.block()
            // The result is held until the balance refresh finishes; if this call throws, the
            // refresh is skipped and onFailure unblocks loading.
            val result = viewModel.transactionsRepository.cancelTransaction(cancel, transaction)

            // the balance refresh takes at least 250 ms, also when it fails
            val minExecutionTime = 250L
            val startTime = System.currentTimeMillis()
            try {
                viewModel.userRepository.refreshBalanceNow()
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.log("delay ${remaining}ms, then return", "minExecutionTime")
                    // For example, a refresh that takes 100 ms waits another 150 ms.
                    delay(remaining)
                }
            } catch (e: Throwable) {
                // A cancellation is rethrown at once, with no padding.
                if (e.isCancellation()) throw e
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.log("delay ${remaining}ms, then throw", "minExecutionTime")
                    delay(remaining)
                }
                throw e
            }
            result
        }.onSuccess { result ->
            viewModel.blockLoading.unblock()
            // True only clears the refreshing flag; false reloads through refresh().
            if (result) viewModel.setRefreshing(false) else viewModel.refresh()
        }.onFailure { e ->
            // a cancellation is only reported through its cause
            val error = if (e is CancellationException) e.cause else e
            // A cancellation without a cause unblocks loading and is rethrown without showing anything.
            viewModel.blockLoading.unblock()
            if (error != null) {
                viewModel.showError(viewModel.errorMessageHandler.toErrorMessage(error))
            } else {
                throw e
            }
        }
    }
}
