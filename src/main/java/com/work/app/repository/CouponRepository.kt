package com.work.app.repository

import com.work.api.model.HistoryItem
import com.work.api.model.Match
import com.work.api.model.Stake
import com.work.api.model.SystemVariant
import com.work.app.model.CouponItem
import com.work.app.model.CouponRefreshType
import com.work.app.model.CouponWrapper
import com.work.app.model.ExpressSystemAnalyticsBundle
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.PlaceBet
import com.work.app.model.Screen
import com.work.app.model.StakeModel
import java.io.Serializable
import kotlinx.coroutines.flow.StateFlow

interface CouponRepository {
    /**
     * coupon gives a direct read; couponFlow lets callers observe CouponWrapper changes.
     */
    val coupon: CouponWrapper
    val couponFlow: StateFlow<CouponWrapper>

    suspend fun loadCoupon(): Serializable
    suspend fun restoreCoupon(): Any?
    suspend fun checkCoupon(): Any?

    fun addCouponItem(item: CouponItem, screen: Screen)
    fun addCouponItemById(betRadarId: String, screen: Screen)
    fun addStake(stake: Stake, match: Match, screen: Screen)
    fun isInCoupon(item: CouponItem): Boolean

    suspend fun submitStake(stake: StakeModel): Any?
    suspend fun updateStake(stake: StakeModel): Any?

    suspend fun placeSystemBet(bet: PlaceBet.System, bundle: ExpressSystemAnalyticsBundle): Serializable
    /**
     * Only ordinar bets take isFree; system and express share ExpressSystemAnalyticsBundle.
     */
    suspend fun placeOrdinarBet(bet: PlaceBet.Ordinar, isFree: Boolean, bundle: OrdinarAnalyticsBundle): Serializable
    suspend fun placeExpressBet(bet: PlaceBet.Express, bundle: ExpressSystemAnalyticsBundle): Serializable

    /**
     * Repeating starts from a HistoryItem and, like placing, returns untyped Serializable.
     */
    suspend fun repeatBet(order: HistoryItem): Serializable

    fun refreshCoupon(refreshType: CouponRefreshType)
    /**
     * Answers synchronously for one SystemVariant, without suspending.
     */
    fun canPlaceSystem(variant: SystemVariant): Boolean
}
