/*
 * Removes one item from the current coupon through the server API and marks its id in removingIds
 * while the request runs. Under fastBetMutex it adds the id and updates lastUpdateFlow. Under
 * couponMutex it calls the API and maps the reply. Back under fastBetMutex it stores the new
 * coupon, drops the id and stamps a fresh update, then logs a report event. On any failure it
 * drops the id, then either refreshes the coupon or reports the error.
 */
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
    suspend fun invokeSuspend(): Unit {
      val couponId = couponItem.id
      var cause: Throwable? = null
      try {
        // number of items in the coupon before the removal, sent with the report event
        val lastUpdate = repository.currentCoupon.items.size + repository.pendingCoefficients.size
        // mark the item as being processed while the request runs
        repository.fastBetMutex.withLock {
          delay(15)
          repository.removingIds = repository.removingIds + couponId
          repository.lastUpdateFlow.value = repository.lastUpdateFlow.value.almostTheSame()
        }
        delay(300)
        val newCoupon = repository.couponMutex.withLock {
          val mapper = repository.couponMapper
          val selected = repository.currentCoupon.ordinar.selected
          val provider = repository.apiScope.baseProvider
          val api = provider.getApi()
          val serverCoupon = api.couponApi.removeFromCoupon(
            couponItem.toServerCouponItem(),
            repository.betSettings.isBetConfirmationEnabled
          )
          // The mapper takes the ordinar and system selections from the coupon stored in the
          // repository, so those choices carry into the mapped result.
          val mapped = mapper.toCouponFromItem(selected, serverCoupon, repository.currentCoupon.system.selected)
          delay(50)
          mapped
        }
        repository.fastBetMutex.withLock {
          delay(15)
          repository.currentCoupon = newCoupon
          // The new coupon is stored and the id is dropped in one locked block, so no moment shows
          // the id as removing over the updated coupon.
          repository.removingIds = repository.removingIds - couponId
          repository.lastUpdateFlow.value = LastUpdate.createNow()
        }
        repository.appReport.logEvent(
          DeleteFromBasketEvent(repository.currentCoupon, couponItem.match, couponItem.stake, screen, lastUpdate)
        )
      } catch (th: Throwable) {
        // Catching every Throwable makes sure the cleanup below always releases the id, whichever
        // step failed.
        cause = th
      }
      if (cause != null) {
        repository.fastBetMutex.withLock {
          delay(15)
          repository.removingIds = repository.removingIds - couponId
          repository.lastUpdateFlow.value = repository.lastUpdateFlow.value.almostTheSame()
        }
        // A network error with code 400 reloads the coupon. Any other failure goes to reportError.
        if (cause is BaseNetworkException && cause.code == 400) {
          repository.refreshCoupon()
        } else {
          repository.reportError(cause)
        }
      }
    }
  }
