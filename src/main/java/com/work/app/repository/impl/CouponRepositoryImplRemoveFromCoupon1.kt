package com.work.app.repository.impl

import com.work.app.model.CouponItem
import com.work.app.model.LastUpdate
import com.work.app.model.Screen
import com.work.app.model.toServerCouponItem
import com.work.app.report.event.basket.DeleteFromBasketEvent
import com.work.networkext.exceptions.BaseNetworkException

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

/** Outer-class reference: [com.work.app.repository.impl.CouponRepositoryImpl]. */
internal class CouponRepositoryImplRemoveFromCoupon1(
    val repository: CouponRepositoryImpl,
    val couponItem: CouponItem,
    val screen: Screen
) {
    suspend operator fun invokeSuspend(): Unit {
      val couponId = couponItem.id
      // The failure is kept so cleanup runs once, after the try, whatever step threw.
      var cause: Throwable? = null
      try {
        // number of items in the coupon before the removal, sent with the report event
        val lastUpdate = repository.coupon.items.size + repository.pendingItems.size
        // mark the item as being processed while the request runs
        repository.stateMutex.withLock {
          delay(15)
          repository.processingIds = repository.processingIds + couponId
          repository.lastUpdateState.value = repository.lastUpdateState.value.almostTheSame()
        }
        delay(300)
        // The request holds requestMutex, not stateMutex, so requests run one at a time without
        // blocking state updates during the network call.
        val newCoupon = repository.requestMutex.withLock {
          val mapper = repository.couponMapper
          val selected = repository.coupon.ordinar.selected
          val provider = repository.networkManager.apiProvider()
          val api = provider.getApi()
          val serverCoupon = api.couponApi().removeItem(
            couponItem.toServerCouponItem(),
            repository.couponSettings.isEnabled()
          )
          val mapped = mapper.map(selected, serverCoupon, repository.coupon.system.selected)
          delay(50)
          mapped
        }
        // Coupon, processing ids and timestamp change under one lock, so readers never see the new
        // coupon with the id still processing.
        repository.stateMutex.withLock {
          delay(15)
          repository.coupon = newCoupon
          repository.processingIds = repository.processingIds - couponId
          repository.lastUpdateState.value = LastUpdate.createNow()
        }
        // This reads the coupon just stored, while lastUpdate keeps the count from before the
        // request.
        repository.appReport.send(
          DeleteFromBasketEvent(repository.coupon, couponItem.match, couponItem.stake, screen, lastUpdate)
        )
      } catch (th: Throwable) {
        cause = th
      }
      if (cause != null) {
        // Without this, a failed item would stay marked as processing.
        repository.stateMutex.withLock {
          delay(15)
          repository.processingIds = repository.processingIds - couponId
          repository.lastUpdateState.value = repository.lastUpdateState.value.almostTheSame()
        }
        // A 400 response restores the coupon; other failures are only reported.
        if (cause is BaseNetworkException && cause.code == 400) {
          repository.restoreCoupon()
        } else {
          repository.reportError(cause)
        }
      }
    }
  }
