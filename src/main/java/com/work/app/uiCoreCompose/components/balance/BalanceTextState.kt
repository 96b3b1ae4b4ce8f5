/*
 * Holds masked and real balance text plus which one to show.
 */
package com.work.app.uiCoreCompose.components.balance

data class BalanceTextState(
    val isBalanceHidden: Boolean,
    val hiddenBalanceValue: String = "***",
    val originalBalanceValue: String,
)
