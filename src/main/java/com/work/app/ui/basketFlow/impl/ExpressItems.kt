/*
 * Builds the basket rows for an express coupon. Before mapping the rows, it publishes an express
 * bonus state derived from the coupon's bonus strategy and its coefficient with bonus.
 */
package com.work.app.ui.basketFlow.impl

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.api.model.Coefficient
import com.work.app.model.CouponWrapper
import com.work.app.model.ExpressBonusStrategy
import com.work.app.util.updateState
import kotlinx.coroutines.flow.update

internal suspend fun expressItems(
    basketContentMapperImpl: BasketContentMapperImpl,
    basketDialogContractImpl: BasketDialogContractImpl,
    couponWrapper: CouponWrapper,
    isExpanded: Boolean,
    isUpdateUI: Boolean
): List<FlexibleComposeItem> {
    val bonusStrategy: ExpressBonusStrategy = couponWrapper.coupon.express.bonusStrategy
    val leads: Coefficient = couponWrapper.coupon.express.coefficientWithBonus
    val createBonusState = basketContentMapperImpl.mapExpressBonusState(bonusStrategy, leads)
    basketDialogContractImpl.expressBonusState.updateState { createBonusState }
    // The bonus count flow receives the scroll index of the state just stored, so both flows
    // describe the same bonus state.
    basketDialogContractImpl.bonusCountStateFlow.update { createBonusState.scrollToIndex }
    // Rows are mapped only after both bonus flows are updated, using the dialog's
    // totalOrHandicapList.
    return basketContentMapperImpl.mapExpressItems(
        couponWrapper,
        isExpanded,
        basketDialogContractImpl.totalOrHandicapList,
        isUpdateUI
    )
}
