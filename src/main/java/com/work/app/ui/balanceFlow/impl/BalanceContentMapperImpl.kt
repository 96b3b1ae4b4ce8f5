/*
 * Builds the ordered list of items for the balance screen from a user. The list holds a header
 * with the main and bonus balances, then an optional block of bonus cards, then the transactions
 * header. Every value comes from the arguments, so the list can be rebuilt whenever the user, the
 * hidden flag or the selection changes.
 */
package com.work.app.ui.balanceFlow.impl

import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.User
import com.work.app.model.allBonuses
import com.work.app.model.betCurrency
import com.work.app.model.getUiValue
import com.work.app.model.uniqueBonusId
import com.work.app.model.uiTitle
import com.work.app.repository.UserRepository
import com.work.app.ui.balanceFlow.item.BalanceHeaderBonusesItem
import com.work.app.ui.balanceFlow.item.BalanceHeaderItem
import com.work.app.ui.balanceFlow.item.BonusItem
import com.work.app.ui.balanceFlow.item.TransactionsHeaderItem
import com.work.app.ui.common.item.ErrorItem
import com.work.app.uiCoreCompose.components.balance.BalanceStateCreator
import com.work.app.uiCoreCompose.components.balance.BalanceTextState
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

internal class BalanceContentMapperImpl(
    val userRepository: UserRepository,
    val errorMessageHandler: ErrorMessageHandler,
) {
    /**
     * Error item with the default error UI state, created once when the mapper is constructed.
     */
    val errorItem = ErrorItem(buildErrorUiState { })

    companion object {
        // Sits in the companion and reads no instance fields, so callers need no mapper instance.
        // The order is fixed: balance header first, bonuses block only if the user has bonuses,
        // transactions header last.
        fun createItems(
            user: User,
            isShowTransactionBadge: Boolean,
            isBalanceInfoHidden: Boolean,
            selectedBonusIds: Set<String>
        ): MutableList<FlexibleComposeItem> = mutableListOf<FlexibleComposeItem>().apply {

            // The main and bonus states share one hidden flag, so hiding the balance masks both
            // figures together.
            val normalBalance = BalanceStateCreator.createBalanceTextState(
                user = user, isHidden = isBalanceInfoHidden, isBonus = false
            )

            val bonusBalance = BalanceStateCreator.createBalanceTextState(
                user = user, isHidden = isBalanceInfoHidden, isBonus = true
            )

            add(BalanceHeaderItem(normalBalance, bonusBalance))

            // Skipping the block when there are no bonuses means no bonuses header is shown with a
            // count of 0.
            if (user.allBonuses.isNotEmpty()) {
                val avaliableBonuses = user.allBonuses
                // A bonus is marked new when its uniqueBonusId is in selectedBonusIds; with a set
                // holding one id, only the bonus with that id is flagged.
                val avaiableBonusItems = avaliableBonuses.map { bonus ->
                    val isNew = selectedBonusIds.contains(bonus.uniqueBonusId)
                    val title = bonus.uiTitle
                    // Each card formats its own amount in the user's bet currency and follows the
                    // same hidden flag as the header.
                    val uiBalanceState = BalanceTextState(
                        isBalanceHidden = isBalanceInfoHidden,
                        originalBalanceValue = bonus.value.getUiValue(
                            isHidden = isBalanceInfoHidden,
                            betCurrency = user.betCurrency
                        )
                    )
                    BonusItem(bonus.id, bonus, isNew, title, uiBalanceState)
                } as ArrayList<BonusItem>

                add(BalanceHeaderBonusesItem(avaiableBonusItems))
            }
            // Added unconditionally, so the list always has at least two items.
            add(TransactionsHeaderItem(isShowTransactionBadge))
        }
    }
}
