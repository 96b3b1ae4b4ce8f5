/*
 * Loads one page of transactions, optionally refreshing user info and balance first, with
 * isLoadingPage set for the duration. The load is padded to at least 250 ms, on success or
 * failure. On success the page replaces the list or is appended to it, and refreshing is cleared.
 * On failure an Error state is stored. A cancellation without a cause changes nothing and is not
 * rethrown, because fold handles it.
 */
package com.work.app.ui.balanceFlow.impl

import com.work.app.model.Resource2
import com.work.app.model.logger
import com.work.app.util.isCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.updateAndGet
import java.util.concurrent.CancellationException

internal class LoadTransactionsAction(
    private val viewModel: BalanceViewModel,
    private val refresh: Boolean,
    private val pageNumber: Int,
    private val type: BalanceViewModel.Type
) {
    suspend fun run(scope: CoroutineScope) {
        runCatching {
            viewModel.isLoadingPage = true

            // loading takes at least 250 ms, also when it fails
            val minExecutionTime = 250L
            val startTime = System.currentTimeMillis()
            try {
                // This runs after startTime is taken, so any wait here counts toward the 250 ms.
                viewModel.firstCall.tryDelay()
                if (refresh) {
                    // When refresh is set, user info and balance are refreshed in that order
                    // before the page fetch, all inside the timed block.
                    viewModel.userRepository.refreshUserInfoNow()
                    viewModel.userRepository.refreshBalanceNow()
                }
                val page = viewModel.transactionsRepository.getTransactionsPage(pageNumber)
                val elapsed = System.currentTimeMillis() - startTime
                // For example, a page fetched in 80 ms waits another 170 ms before it is returned.
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.log("delay ${remaining}ms, then return", "minExecutionTime")
                    delay(remaining)
                }
                page
            } catch (e: Throwable) {
                // A cancellation skips the padding and reaches the failure branch of fold
                // directly.
                if (e.isCancellation()) throw e
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.log("delay ${remaining}ms, then throw", "minExecutionTime")
                    delay(remaining)
                }
                throw e
            }
        }.fold(
            { page ->
                viewModel.isLoadingPage = false


                viewModel.refreshingFlow.value = false
                // Only PAGINATION keeps loaded items, and only from a Success state; Error or
                // Loading counts as empty.
                val currentLoadedData = when (type) {
                    BalanceViewModel.Type.PAGINATION -> when (val set = viewModel.pageState.value) {
                        is Resource2.Error -> listOf()
                        is Resource2.Loading -> listOf()
                        is Resource2.Success -> set.data.orEmpty()
                    }

                    BalanceViewModel.Type.REFRESH ->
                        listOf()

                    BalanceViewModel.Type.LOADING -> listOf()
                }

                viewModel.pageState.updateAndGet {
                    // For example, with 20 items already in a Success state and a page of 10,
                    // PAGINATION stores 30 items, while REFRESH or LOADING stores 10.
                    Resource2.Success(currentLoadedData + page)
                }
            }, {
                // a cancellation is only reported through its cause
                val error = if (it is CancellationException) it.cause else it
                // A cancellation with no cause leaves isLoadingPage, pageState and refreshingFlow
                // as they are.
                if (error != null) {
                    viewModel.isLoadingPage = false

                    viewModel.pageState.updateAndGet {
                        Resource2.Error(throwable = error)
                    }
                    viewModel.refreshingFlow.value = false
                }
            })
    }
}
