/*
 * Maps each Int index to a coupon type and asks the contract to switch to it: 0 is ORDINAR, 1
 * EXPRESS and 2 SYSTEM.
 */
package com.work.app.ui.basketFlow.component

import com.work.app.model.CouponType
import com.work.app.ui.basketFlow.BasketDialogContract
import kotlinx.coroutines.flow.FlowCollector

internal class CouponTypeCollector(
    private val contract: BasketDialogContract
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Any other index throws IllegalStateException, which also ends the collecting flow.
        val couponType = when (value) {
            0 -> CouponType.ORDINAR
            1 -> CouponType.EXPRESS
            2 -> CouponType.SYSTEM
            else -> error("Unknown index $value")
        }
        contract.switchCouponType(couponType)
    }
}
