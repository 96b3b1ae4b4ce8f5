/*
 * Builds a user's balance state by delegating to BalanceStateCreator.create with its third
 * argument fixed to null.
 */
package com.work.app.ui.paymentFlow.impl

import com.work.app.model.User
import com.work.app.uiCoreCompose.components.balance.BalanceStateCreator

internal class BalanceStateProvider {

    operator fun invoke(user: User, showBalance: Boolean) =
        BalanceStateCreator.create(user, showBalance, null)
}
