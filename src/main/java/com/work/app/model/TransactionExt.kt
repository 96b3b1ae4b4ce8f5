/*
 * Extensions that derive a transaction's payment direction from isDeposit and format its amount
 * for display. getUIAmount renders the absolute amount and prefixes + for deposits or - otherwise
 * when asked. toBalanceState calls it twice to build both the hidden and visible balance texts.
 */
package com.work.app.model

import com.work.api.model.PaymentDirection
import com.work.api.model.Transaction
import com.work.app.uiCoreCompose.components.balance.BalanceTextState

val Transaction.paymentDirection: PaymentDirection
    get() = if (isDeposit) {
        PaymentDirection.DEPOSIT
    } else {
        PaymentDirection.WITHDRAWAL
    }

fun Transaction.getUIAmount(
    isHidden: Boolean,
    addSymbol: Boolean,
    betCurrency: BetCurrency,
): String {
    // The absolute value is taken so that the sign shown comes only from isDeposit, never from the
    // amount.
    val ui = amount.abs().getUiValue(
        isHidden,
        betCurrency,
    )

    // Hidden amounts get no sign, even when addSymbol is true.
    if (isHidden) return ui

    return if (addSymbol) {
        val symbol = if (isDeposit) "+" else "-"
        "$symbol$ui"
    } else {
        ui
    }
}

/**
 * hiddenBalanceValue is always the hidden rendering and originalBalanceValue the visible one; isBalanceHidden only sets
 * the flag.
 */
fun Transaction.toBalanceState(
    addSymbol: Boolean,
    betCurrency: BetCurrency,
    isBalanceHidden: Boolean,
) = BalanceTextState(
    hiddenBalanceValue = getUIAmount(true, addSymbol, betCurrency),
    originalBalanceValue = getUIAmount(false, addSymbol, betCurrency),
    isBalanceHidden = isBalanceHidden,
)
