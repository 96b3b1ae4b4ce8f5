/*
 * Builds the basket rows for an ordinar coupon by delegating to the content mapper with the
 * dialog's totalOrHandicapList. Unlike the express path, it updates no bonus state.
 */
package com.work.app.ui.basketFlow.impl

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.model.CouponWrapper

internal suspend fun ordinarItems(
    basketContentMapperImpl: BasketContentMapperImpl,
    basketDialogContractImpl: BasketDialogContractImpl,
    couponWrapper: CouponWrapper,
    isExpanded: Boolean,
    isUpdateUI: Boolean
): List<FlexibleComposeItem> {
    return basketContentMapperImpl.mapOrdinarItems(
        couponWrapper,
        isExpanded,
        basketDialogContractImpl.totalOrHandicapList,
        isUpdateUI
    )
}
