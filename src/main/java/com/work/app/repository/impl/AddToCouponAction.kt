/*
 * Adds one stake of a match to the coupon on the server and shows it as pending until the server
 * replies. Under fastBetMutex the stake is put into pendingCoefficients. The API call and mapping
 * then run under couponMutex. Back under fastBetMutex, the result replaces currentCoupon and an
 * AddToBasketEvent is logged.
 */
package com.work.app.repository.impl

import com.work.api.CouponApi
import com.work.api.model.Match
import com.work.api.model.Stake
import com.work.app.model.LastBasketUIState
import com.work.app.model.LastUpdate
import com.work.app.model.Screen
import com.work.app.model.toCouponItem
import com.work.app.report.event.basket.AddToBasketEvent
import com.work.app.util.formatPlain
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

internal class AddToCouponAction(
    private val repo: CouponRepositoryImpl,
    private val match: Match,
    private val stake: Stake,
    private val source: Screen
) {
    suspend fun run() {
        val mutex = repo.fastBetMutex
        try {

            // Position sent with the event counts confirmed items plus pending ones, read before
            // locking; two items and one pending give 3.
            val index = repo.currentCoupon.items.size + repo.pendingCoefficients.size

            mutex.withLock {
                delay(15)
                // The map is copied and reassigned, never edited in place, and keyed by
                // stake.apid, so adding the same stake again overwrites its pending entry.
                repo.pendingCoefficients = repo.pendingCoefficients.toMutableMap().also {
                    it[stake.apid] = stake.toCouponItem(match)
                }
                repo.lastUpdateFlow.value = repo.lastUpdateFlow.value.almostTheSame()
            }
            delay(300)

            val updatedCoupon = repo.couponMutex.withLock {
                // Selections are read inside couponMutex so the mapper gets the coupon's current
                // ordinar and system choices.
                val ordinar = repo.currentCoupon.ordinar.selected

                val updateData = repo.apiScope.baseProvider.getApi().couponApi.run {
                    addToCoupon(
                        CouponApi.AddEntry(
                            stake = stake,
                            match = match,
                            amount = repo.gameSettings.betAmount.formatPlain(),
                            anyHandicap = repo.betSettings.isBetConfirmationEnabled,
                            currentLocalBasketSize = repo.currentCoupon.items.size
                        )
                    ).run {
                        repo.couponMapper.toCouponFromItem(
                            ordinar,
                            this,
                            repo.currentCoupon.system.selected
                        )
                    }
                }
                delay(50)
                updateData
            }

            mutex.withLock {
                delay(15)
                repo.currentCoupon = updatedCoupon
                // The coupon swap and the removal of the pending entry share one lock, and
                // lastUpdateFlow then gets a fresh timestamp.
                repo.pendingCoefficients = repo.pendingCoefficients.toMutableMap().also {
                    it.remove(stake.apid)
                }
                repo.lastUpdateFlow.value = LastUpdate.createNow()
            }

            repo.appReport.logEvent(
                AddToBasketEvent(repo.currentCoupon, match, stake, source, index)
            )
        } catch (e: Throwable) {
            // Any Throwable lands here; the pending entry is dropped so the stake does not stay
            // shown as pending.
            mutex.withLock {
                delay(15)
                repo.pendingCoefficients = repo.pendingCoefficients.toMutableMap().also {
                    it.remove(stake.apid)
                }
                repo.lastUpdateFlow.value = repo.lastUpdateFlow.value.almostTheSame()
            }

            if (!LastBasketUIState.ORDINAR_VIEW_SHOWN) repo.reportError(e)
        }
    }
}
