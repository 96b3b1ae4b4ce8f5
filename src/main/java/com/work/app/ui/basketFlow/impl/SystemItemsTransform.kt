/*
 * Callable adapter that maps a coupon to system items through the content mapper, passing the
 * contract's current totalOrHandicapList as the old list.
 */
package com.work.app.ui.basketFlow.impl

import com.work.app.model.CouponWrapper

class SystemItemsTransform(
    private val contentMapper: BasketContentMapperImpl,
    private val contract: BasketDialogContractImpl,
) {
    operator fun invoke(
        it: CouponWrapper,
        couponsProcessing: Boolean,
        couponResultsSelected: Boolean,
    ) = contentMapper.mapSystemItems(
        couponWrapper = it,
        showBasketClearButton = couponsProcessing,
        oldTotalOrHandicapList = contract.totalOrHandicapList,
        showCoupCoef = couponResultsSelected,
    )
}
