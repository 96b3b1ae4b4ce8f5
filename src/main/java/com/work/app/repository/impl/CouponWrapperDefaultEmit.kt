/*
 * Resets the repository's coupon first, then emits the shared default coupon wrapper to the
 * collector.
 */
package com.work.app.repository.impl

import com.work.app.model.CouponWrapper
import com.work.app.model.Defaults
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CouponWrapper>.emitDefaultCouponWrapper(
    couponRepository: CouponRepositoryImpl
) {
    couponRepository.resetCoupon()
    emit(Defaults.couponWrapper)
}
