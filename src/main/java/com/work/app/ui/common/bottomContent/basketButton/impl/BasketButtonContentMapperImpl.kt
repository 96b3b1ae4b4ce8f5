/*
 * Maps a coupon wrapper to the basket button's UI state.
 */
package com.work.app.ui.common.bottomContent.basketButton.impl

import com.work.app.model.CouponWrapper
import com.work.app.model.uiValue
import com.work.app.ui.common.bottomContent.basketButton.BasketButtonContentMapper
import com.work.app.ui.common.bottomContent.basketButton.model.BasketButtonUiState

class BasketButtonContentMapperImpl : BasketButtonContentMapper {
    override fun map(
        couponWrapper: CouponWrapper,
        isCoefficientVisible: Boolean
    ): BasketButtonUiState {
        // The isCoefficientVisible argument only affects how the coefficient is formatted; the
        // state's own flag depends on coupon size alone, e.g. size 0 gives false and size 3 gives
        // true.
        return BasketButtonUiState(
            coefficient = couponWrapper.expressCoefficientWithBonus.uiValue(isCoefficientVisible),
            count = couponWrapper.size,
            isCoefficientVisible = couponWrapper.size > 0
        )
    }
}
