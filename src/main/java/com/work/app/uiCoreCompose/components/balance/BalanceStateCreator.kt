/*
 * Builds the balance UI state from a user. It returns null when there is no user, and otherwise
 * pairs a bonus flag with the main balance text in both its hidden and shown forms.
 */
package com.work.app.uiCoreCompose.components.balance

import com.work.app.model.User
import com.work.app.model.allBonuses
import com.work.app.model.getUiBalance
import com.work.app.model.getUiBonusBalance

object BalanceStateCreator {

    fun create(
        user: User?,
        isHidden: Boolean,
        hasBonusBalance: Boolean?
    ): BalanceState? {
        if (user == null) {
            return null
        }

        return BalanceState(
            hasBonusBalance = hasBonusBalance
                ?: run {
                    // An explicit hasBonusBalance wins; only when it is null is the flag derived
                    // from whether the user has any bonuses, with a null list counting as none.
                    val list = user.allBonuses
                    list.isNullOrEmpty().not()
                },
            balanceTextState = createBalanceTextState(
                user = user,
                isHidden = isHidden,
                isBonus = false
            )
        )
    }

    /**
     * Asks the user for the chosen balance twice, once with isHidden true and once false, picking
     * the bonus or main balance by isBonus; a null user gives empty strings for both.
     */
    fun createBalanceTextState(
        user: User?,
        isHidden: Boolean,
        isBonus: Boolean,
    ): BalanceTextState = BalanceTextState(
        isBalanceHidden = isHidden,
        hiddenBalanceValue = user?.let {
            if (isBonus) {
                user.getUiBonusBalance(
                    isHidden = true
                )
            } else {
                user.getUiBalance(
                    isHidden = true
                )
            }
        }.orEmpty(),
        originalBalanceValue = user?.let {
            if (isBonus) {
                user.getUiBonusBalance(
                    isHidden = false
                )
            } else {
                user.getUiBalance(
                    isHidden = false
                )
            }
        }.orEmpty()
    )
}
