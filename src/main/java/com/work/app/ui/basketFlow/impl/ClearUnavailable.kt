/*
 * Removes unavailable entries from the basket coupon while the delete-unavailable loading state is
 * shown, then either scrolls the remaining list to the top or closes the basket when nothing is
 * left. On failure, the error is shown only when there is a non-cancellation cause.
 */
package com.work.app.ui.basketFlow.impl

import com.work.app.model.LastBasketUIState
import com.work.app.ui.basketFlow.model.CurrentLoading
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun clearUnavailable(dialog: BasketDialogContractImpl) {
    runCatching {
        dialog.showAmountHints("basket_amount_view_id", focus = false, shake = false, vibrate = false, hideKeyboard = true)
        dialog.currentLoadingFlow.update { CurrentLoading.DELETE_UNAVAILABLE }
        delay(300L)
        dialog.couponRepository.clearUnavailable()
    }.onSuccess { coupon ->
        dialog.resetLoadingState()
        // If any items remain, a single scroll-to-top event is emitted and the function returns,
        // so the basket stays open; only an empty coupon reaches the close and the saved-state
        // clear.
        if (coupon.items.isNotEmpty()) return dialog.scrollToTopFlow.emit(Unit)
        dialog.realClose(null)
        LastBasketUIState.clear()
    }.onFailure { t ->
        // a cancellation is only reported when it wraps another failure
        val throwable = if (t is CancellationException) t.cause else t
        // A cancellation without a cause leaves the loading state as it is and shows no dialog.
        val e = throwable
        if (e != null) {
            dialog.resetLoadingState()
            dialog.showErrorDialog(dialog.errorMessageHandler.toErrorMessage(e))
        }
    }
}
