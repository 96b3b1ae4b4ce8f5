/*
 * Emits one coupon wrapper mapped from the repository's current state, waits a delay derived from
 * the bundle, then reloads the coupon and stamps the last-update time.
 */
package com.work.app.repository.impl

import com.work.app.model.CouponWrapper
import com.work.app.model.LastUpdate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CouponWrapper>.emitCouponWrapper(
    couponRepository: CouponRepositoryImpl,
    bundle: CouponRepositoryImpl.RefreshBundle
) {
    couponRepository.currentCoupon.items.forEach { couponItem ->
        val id = couponItem.id
        couponRepository.coeffChangesStorage.getChangesFor(id, couponItem.stake.coefficient)
    }

    val couponWrapper = couponRepository.couponMapper.toCouponWrapper(
        couponRepository.currentCoupon,
        couponRepository.pendingCoefficients,
        couponRepository.removingIds,
        couponRepository.fastBetApids
    )
    emit(couponWrapper)
    couponRepository.firstCall.tryDelay()
    // The wait comes after the emit, so collectors get the wrapper before the pause.
    val delay = bundle.lastUpdate.calculateDelay(
        bundle.couponRefreshType.updateDelay
    )
    delay(delay)
    // A null load keeps the previous coupon, but the last-update time is stamped either way.
    couponRepository.loadCoupon()?.let { couponRepository.currentCoupon = it }
    couponRepository.lastUpdateFlow.value = LastUpdate.createNow()
}
