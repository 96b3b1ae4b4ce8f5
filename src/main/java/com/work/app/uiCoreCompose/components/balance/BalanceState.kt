/*
 * Pairs the bonus-balance flag with the main balance text state.
 */
package com.work.app.uiCoreCompose.components.balance

data class BalanceState(
    val hasBonusBalance: Boolean,
    val balanceTextState: BalanceTextState,
)
