package com.work.app.ui.common.bottomContent.ordinar.impl

import com.work.api.model.PlacedBet
import com.work.app.ui.betFlow.success.model.BetSuccessCDR
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import kotlinx.coroutines.delay

/**
 * Показать успешное завершение ставки.
 * Добавляет задержку 200 мс перед показом диалога; ошибки игнорируются.
 */
internal suspend fun showSuccess(bet: PlacedBet) {
    // Any failure is swallowed, including cancellation during the delay, so the caller never sees
    // an exception.
    runCatching {
        delay(200)
        ComposeDialogRoutingBridge.showDialogOnLastHost(BetSuccessCDR(bet))
    }
}
