/*
 * Loads the payments for the view model's direction and publishes progress and outcome through
 * isLoadingFlow and resourceFlow. The strategy sets the starting state, and the repository call is
 * padded to at least 250 ms. The result ends as Success or Error, with isLoadingFlow cleared
 * either way.
 */
package com.work.app.ui.paymentFlow.impl

import com.work.app.model.Resource2
import com.work.app.model.logger
import com.work.app.util.isCancellation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class LoadPaymentsAction(
    private val strategy: BasePaymentsViewModel.Strategy,
    private val viewModel: BasePaymentsViewModel
) {

    suspend fun run() {
        kotlin.runCatching {
            when (strategy) {
                // RELOAD replaces the shown resource with Loading and keeps isLoadingFlow false;
                // REFRESH keeps the current resource and only raises isLoadingFlow.
                BasePaymentsViewModel.Strategy.RELOAD -> {
                    viewModel.isLoadingFlow.update { false }
                    viewModel.resourceFlow.update { Resource2.Loading() }
                }

                BasePaymentsViewModel.Strategy.REFRESH -> {
                    viewModel.isLoadingFlow.update { true }
                }
            }
            // Запрос выполняется не быстрее минимального времени
            val startTime = System.currentTimeMillis()
            val minExecutionTime = 250L
            try {
                val result = viewModel.paymentsRepository.getPayments(viewModel.direction)
                val elapsed = System.currentTimeMillis() - startTime
                // A 90 ms response waits another 160 ms; a 300 ms response returns at once.
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.debug("delay ${remaining}ms, then return", "minExecutionTime")
                    delay(remaining)
                }
                result
            } catch (e: Throwable) {
                // When isCancellation reports true, the error is rethrown without padding and
                // reaches onFailure below.
                if (e.isCancellation()) {
                    throw e
                }
                val elapsed = System.currentTimeMillis() - startTime
                // Failures are padded the same way before being rethrown, so the Error state also
                // appears no sooner than 250 ms.
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.debug("delay ${remaining}ms, then throw", "minExecutionTime")
                    delay(remaining)
                }
                throw e
            }
        }.onSuccess { payments ->
            viewModel.isLoadingFlow.update { false }
            viewModel.resourceFlow.update { Resource2.Success(payments) }
        }.onFailure { error ->
            when (error) {
                is CancellationException -> error.cause?.let { cause ->
                    viewModel.isLoadingFlow.update { false }
                    // For a cancellation, the cause rather than the cancellation itself becomes
                    // the Error's throwable.
                    viewModel.resourceFlow.update { Resource2.Error(throwable = cause) }
                }
                else -> {
                    viewModel.isLoadingFlow.update { false }
                    viewModel.resourceFlow.update { Resource2.Error(throwable = error) }
                }
            }
        }
    }

}
