/*
 * Declares how a coupon and a coefficient-visibility flag are turned into the basket button's UI
 * state.
 */
package com.work.app.ui.common.bottomContent.basketButton

import com.work.app.model.CouponWrapper
import com.work.app.ui.common.bottomContent.basketButton.model.BasketButtonUiState

interface BasketButtonContentMapper {
    fun map(
        couponWrapper: CouponWrapper,
        isCoefficientVisible: Boolean
    ): BasketButtonUiState
}
