/*
 * Pairs the current basket step with a balance that may be null.
 */
package com.work.app.ui.basketFlow.model

import com.work.app.uiCoreCompose.components.balance.BalanceState

data class ToolbarState(
    val basketStep: BasketStep,
    val balanceState: BalanceState?,
)
