/*
 * Declares the balance screen's actions: top-up, withdrawal, promo codes, bonuses, transaction
 * taps, refresh, and loading and empty states. It extends the error-view and flexible-list
 * callbacks so that one implementation handles them all.
 */
package com.work.app.ui.balanceFlow

import com.work.api.model.Bonus
import com.work.api.model.Transaction
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface BalanceContract : ActionListener, FlexibleCallback {
    fun openTopUp()
    fun openPromoCodeDialog()
    fun openBonusInfo()
    fun onTransactionClick(transaction: Transaction)
    fun onTransactionRepeat(transaction: Transaction)
    fun showBonus(bonus: Bonus)
    fun refresh()
    fun showLoading()
    fun showEmptyState()
    fun onDepositClick()
    fun onWithdrawClick()
    fun onEyeClick()
    fun onPromoCodeClick()
    fun onBalanceClick()
}
