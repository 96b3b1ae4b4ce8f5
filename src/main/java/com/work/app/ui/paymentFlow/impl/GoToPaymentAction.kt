/*
 * Submits the selected payment while the view model's global loading block is held, and makes the
 * request take at least 250 ms on both success and failure. On success it unblocks, pauses 300 ms,
 * then passes the payment and the submit result to onPaymentSelected. On failure it unblocks and
 * shows an error state built by errorHandler.
 */
package com.work.app.ui.paymentFlow.impl

import com.work.app.model.Payment
import com.work.app.model.logger
import com.work.app.util.isCancellation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

internal class GoToPaymentAction(
    private val viewModel: BasePaymentsViewModel,
    private val payment: Payment
) {

    suspend fun run() {
        kotlin.runCatching {
            // Blocking happens inside runCatching, so a throw from block() also goes to the
            // failure path, which unblocks.
            viewModel.globalBlockLoading.block()
            // Запрос выполняется не быстрее минимального времени
            val startTime = System.currentTimeMillis()
            val minExecutionTime = 250L
            try {
                val result = viewModel.paymentsRepository.submitPayment(payment)
                val elapsed = System.currentTimeMillis() - startTime
                // A submit that takes 90 ms waits 160 ms more before returning; one that takes 250
                // ms or more returns without waiting.
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.debug("delay ${remaining}ms, then return", "minExecutionTime")
                    delay(remaining)
                }
                result
            } catch (e: Throwable) {
                // When isCancellation reports true, the error is rethrown at once without the
                // padding delay.
                if (e.isCancellation()) {
                    throw e
                }
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.debug("delay ${remaining}ms, then throw", "minExecutionTime")
                    delay(remaining)
                }
                throw e
            }
        }.onSuccess { preparationType ->
            viewModel.globalBlockLoading.unblock()
            // Небольшая пауза перед переходом к платежу
            delay(300)
            viewModel.onPaymentSelected(payment, preparationType)
        }.onFailure {
            // A CancellationException that carries a cause is shown as that cause's error rather
            // than as the cancellation itself.
            when (it) {
                is CancellationException -> it.cause?.let { cause ->
                    viewModel.globalBlockLoading.unblock()
                    viewModel.showState(viewModel.errorHandler.toUiState(cause))
                }
                else -> {
                    viewModel.globalBlockLoading.unblock()
                    viewModel.showState(viewModel.errorHandler.toUiState(it))
                }
            }
        }
    }
}
