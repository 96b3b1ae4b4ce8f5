package com.work.app.repository

import com.work.api.model.HistoryItem
import com.work.api.model.Match
import com.work.api.model.PlaceBetResult
import com.work.api.model.Stake
import com.work.api.model.SystemVariant
import com.work.app.model.Coupon
import com.work.app.model.CouponItem
import com.work.app.model.CouponRefreshType
import com.work.app.model.CouponWrapper
import com.work.app.model.ExpressSystemAnalyticsBundle
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.PlaceBet
import com.work.app.model.Screen
import com.work.app.model.StakeModel
import kotlinx.coroutines.flow.StateFlow

interface CouponRepository {
    /**
     * coupon gives a direct read; couponFlow lets callers observe CouponWrapper changes.
     */
    val coupon: CouponWrapper
    val couponFlow: StateFlow<CouponWrapper>

    /** The coupon as the server holds it, or null when it cannot be loaded. */
    suspend fun loadCoupon(): Coupon?
    suspend fun refreshCoupon()
    suspend fun clearCoupon()
    /** Drops the items that can no longer be bet on and returns what is left. */
    suspend fun clearUnavailable(): Coupon

    fun addCouponItem(item: CouponItem, screen: Screen)
    fun addCouponItemById(apid: String, screen: Screen)
    fun addStake(stake: Stake, match: Match, screen: Screen)
    fun isInCoupon(item: CouponItem): Boolean

    /** A fast bet on this stake is being placed, and then no longer. */
    suspend fun setFastBetProgress(stakeModel: StakeModel)
    suspend fun removeFastBetProgress(stakeModel: StakeModel)

    suspend fun placeSystemBet(bet: PlaceBet.System, bundle: ExpressSystemAnalyticsBundle): PlaceBetResult
    /**
     * Only ordinar bets take isFast; system and express share ExpressSystemAnalyticsBundle.
     */
    suspend fun placeOrdinarBet(bet: PlaceBet.Ordinar, isFast: Boolean, bundle: OrdinarAnalyticsBundle): PlaceBetResult
    suspend fun placeExpressBet(bet: PlaceBet.Express, bundle: ExpressSystemAnalyticsBundle): PlaceBetResult

    /**
     * Repeating starts from a HistoryItem: the coupon is filled with its open events, or null
     * when none is open.
     */
    suspend fun repeatToCoupon(historyItem: HistoryItem): Coupon?

    fun refreshCoupon(type: CouponRefreshType)
    /**
     * Answers synchronously for one SystemVariant, without suspending.
     */
    fun canPlaceSystem(variant: SystemVariant): Boolean
}
