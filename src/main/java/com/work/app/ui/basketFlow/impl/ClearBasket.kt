package com.work.app.ui.basketFlow.impl

import com.work.app.model.LastBasketUIState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun clearBasket(dialog: BasketDialogContractImpl) {
    runCatching {
        // Waiting for the amount view comes before the flags flip, so nothing changes until that
        // view exists.
        dialog.showAmountHints("basket_amount_view_id", focus = false, shake = false, vibrate = false, hideKeyboard = true)
        dialog.placeBetInProgressFlow.update { true }
        dialog.placeBetEnabledFlow.update { true }
        delay(300L)
        dialog.couponRepository.loadCoupon()
    }.onSuccess {
        dialog.placeBetInProgressFlow.update { false }
        dialog.placeBetEnabledFlow.update { false }
        dialog.realClose(null)
        LastBasketUIState.clear()
    }.onFailure { t ->
        // a cancellation is only reported when it wraps another failure
        val throwable = if (t is CancellationException) t.cause else t
        val e = throwable
        // A bare cancellation has no cause, so the flags are reset but nothing is shown.
        dialog.placeBetInProgressFlow.update { false }
        dialog.placeBetEnabledFlow.update { false }
        if (e != null) {
            dialog.showErrorDialog(dialog.errorMessageHandler.toErrorMessage(e))
        }
        if (t is CancellationException) throw t
    }
}
