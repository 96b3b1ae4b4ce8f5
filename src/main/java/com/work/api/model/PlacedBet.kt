/*
 * Models a bet that has already been placed as one of three kinds: a bet on one event, an express
 * over several events, or a system bet over several events with a chosen variant. The file-level
 * annotation makes kotlinx.serialization use BigDecimalSerializer for every BigDecimal property
 * here. The base class holds stake, payout and result fields, so callers can read them without
 * checking which kind of bet it is.
 */
@file:UseSerializers(BigDecimalSerializer::class)

package com.work.api.model

import com.work.networkext.utils.BigDecimalSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable
sealed class PlacedBet : java.io.Serializable {
    abstract val bonus: Bonus?
    abstract val toPay: java.math.BigDecimal?
    abstract val amount: java.math.BigDecimal
    abstract val betResult: BetResult
    abstract val maxPayOut: java.math.BigDecimal?

    @Serializable
    data class Ordinar(
        val event: Event,
        override val bonus: Bonus?,
        override val toPay: java.math.BigDecimal?,
        override val amount: java.math.BigDecimal,
        override val betResult: BetResult,
        override val maxPayOut: java.math.BigDecimal?
    ) : PlacedBet(), java.io.Serializable

    /**
     * Coefficients come both with and without bonus; only bonusCoefficient may be null.
     */
    @Serializable
    data class Express(
        val events: List<Event>,
        val coefficient: Coefficient,
        val isTopExpress: Boolean,
        val rareCoefficient: Coefficient,
        val bonusCoefficient: Coefficient?,
        val coefficientWithBonus: Coefficient,
        val rareCoefficientWithBonus: Coefficient,
        override val bonus: Bonus?,
        override val toPay: java.math.BigDecimal?,
        override val amount: java.math.BigDecimal,
        override val betResult: BetResult,
        override val maxPayOut: java.math.BigDecimal?
    ) : PlacedBet(), java.io.Serializable

    @Serializable
    data class System(
        val events: List<Event>,
        val maxWin: java.math.BigDecimal,
        val variant: SystemVariant,
        override val bonus: Bonus?,
        override val toPay: java.math.BigDecimal?,
        override val amount: java.math.BigDecimal,
        override val betResult: BetResult,
        override val maxPayOut: java.math.BigDecimal?
    ) : PlacedBet(), java.io.Serializable

    /**
     * Event is nested but does not extend PlacedBet, so it is not one of the polymorphic bet
     * kinds, and its betResult is kept separately from the enclosing bet's.
     */
    @Serializable
    data class Event(
        val id: String,
        val name: String,
        val match: Match,
        val marketId: String,
        val coeffNum: String?,
        val betResult: BetResult,
        val coefficient: Coefficient,
        val isTotalsOrHandicaps: Boolean,
    ) : java.io.Serializable
}
