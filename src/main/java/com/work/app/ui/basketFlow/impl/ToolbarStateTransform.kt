/*
 * Builds the toolbar state from the basket step and a balance state created from the user and the
 * grouping flag.
 */
package com.work.app.ui.basketFlow.impl

import com.work.app.model.User
import com.work.app.ui.basketFlow.model.BasketStep
import com.work.app.ui.basketFlow.model.ToolbarState
import com.work.app.uiCoreCompose.components.balance.BalanceStateCreator

class ToolbarStateTransform(
    private val contract: BasketDialogContractImpl,
) {
    operator fun invoke(
        user: User?,
        basketStep: BasketStep,
        isOrderGrouped: Boolean,
    ) = ToolbarState(
        basketStep,
        BalanceStateCreator.create(user, isOrderGrouped, false),
    )
}
