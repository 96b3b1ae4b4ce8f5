package com.work.app.ui.popupWindowFlow.fastBet

import com.olimp.app.R
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.event.fastBetEvents.CauseFailFastBet

/**
 * The fast bet popup's error texts for a fail cause. Lack of funds uses the fast bet balance error
 * (as the repository's insufficient-funds error does), the others the failed-bet title.
 */
internal val CauseFailFastBet.titleText: TextWrapper
    get() = when (this) {
        CauseFailFastBet.INSUFFICIENT_FUNDS -> R.string.fast_bet_balance_error_title
        else -> R.string.dialog_stake_error_title
    }.toTextWrapper()

/**
 * Shown unless the error state carries its own text (a listed server error keeps its message).
 */
internal val CauseFailFastBet.messageText: TextWrapper
    get() = when (this) {
        CauseFailFastBet.INSUFFICIENT_FUNDS -> R.string.fast_bet_balance_error_message
        CauseFailFastBet.COEFFICIENTS_CHANGED -> R.string.data_has_changed_try_again_message
        else -> R.string.err_internal_app_error_message
    }.toTextWrapper()
