package com.work.app.model

import com.work.api.ext.roundToTwoDecimals
import com.work.api.ext.systemMaxWin
import com.work.api.ext.toCoefficient
import com.work.api.model.ApiConstants
import com.work.api.model.BetResult
import com.work.api.model.PlaceOrdinarBet
import com.work.api.model.PlacedBet
import com.work.api.model.valueWithCategory
import java.math.BigDecimal

/**
 * Turns a bet being placed into PlacedBet form. Every event and the bet start as NOT_CALCULATED,
 * with nothing to pay yet and no coeffNum.
 */
fun PlaceBet.toPlacedBet(): PlacedBet = when (this) {
    is PlaceBet.Express -> {
        val items = data.items.map { item ->
            PlacedBet.Event(
                id = item.id,
                name = item.stake.name.valueWithCategory,
                match = item.match,
                marketId = item.stake.marketId,
                coeffNum = null,
                betResult = BetResult.NOT_CALCULATED,
                coefficient = item.stake.coefficient,
                isTotalsOrHandicaps = false,
            )
        }
        // The express coefficient is the product of the leg coefficients, starting from 1. For
        // example, 1.5 × 2.0 × 1.2 = 3.6.
        val expressCoefficient = items.fold(BigDecimal.ONE) { acc, item ->
            acc * item.coefficient.value
        }.let {
            // Above MAX_COEFFICIENT, both values are capped at MAX_COEFFICIENT. Otherwise the
            // first value is rounded to two decimals and the second keeps full precision.
            if (it > ApiConstants.MAX_COEFFICIENT) {
                ApiConstants.MAX_COEFFICIENT.toCoefficient() to ApiConstants.MAX_COEFFICIENT.toCoefficient()
            } else {
                it.roundToTwoDecimals().toCoefficient() to it.toCoefficient()
            }
        }
        // The rounded value goes to coefficient and coefficientWithBonus; the unrounded value goes
        // to rareCoefficient and rareCoefficientWithBonus.
        PlacedBet.Express(
            events = items,
            coefficient = expressCoefficient.first,
            false,
            rareCoefficient = expressCoefficient.second,
            bonusCoefficient = null,
            coefficientWithBonus = expressCoefficient.first,
            rareCoefficientWithBonus = expressCoefficient.second,
            bonus = data.bonus,
            toPay = null,
            amount = data.amount,
            betResult = BetResult.NOT_CALCULATED,
            maxPayOut = data.maxPayOut,
        )
    }

    is PlaceBet.Ordinar -> {
        // The stake and match come from the fast-bet data or from the coupon item, and the
        // event's id is set to "0", unlike express and system, which copy item.id.
        val (stake, match) = when (val data = data) {
            is PlaceOrdinarBet.Fast -> data.stake to data.match
            is PlaceOrdinarBet.FromCoupon -> data.item.stake to data.item.match
        }
        PlacedBet.Ordinar(
            event = PlacedBet.Event(
                id = "0",
                name = stake.name.valueWithCategory,
                match = match,
                marketId = stake.marketId,
                coeffNum = null,
                betResult = BetResult.NOT_CALCULATED,
                coefficient = stake.coefficient,
                isTotalsOrHandicaps = false,
            ),
            bonus = data.bonus,
            toPay = null,
            amount = data.amount,
            betResult = BetResult.NOT_CALCULATED,
            maxPayOut = data.maxPayOut,
        )
    }

    is PlaceBet.System -> {
        val items = data.items.map { item ->
            PlacedBet.Event(
                id = item.id,
                name = item.stake.name.valueWithCategory,
                match = item.match,
                marketId = item.stake.marketId,
                coeffNum = null,
                betResult = BetResult.NOT_CALCULATED,
                coefficient = item.stake.coefficient,
                isTotalsOrHandicaps = false,
            )
        }
        val expressCoefficient = items.fold(BigDecimal.ONE) { acc, item ->
            acc * item.coefficient.value
        }
        // A system bet's maximum win comes from systemMaxWin over k, n, amount and the leg
        // coefficients, not from the product of the coefficients.
        PlacedBet.System(
            events = items,
            maxWin = systemMaxWin(
                objective = data.variant.k,
                bankerCount = data.variant.n,
                sum = data.amount,
                coefficients = ArrayList(items.map { it.coefficient.value }),
            ),
            variant = data.variant,
            bonus = data.bonus,
            toPay = null,
            amount = data.amount,
            betResult = BetResult.NOT_CALCULATED,
            maxPayOut = data.maxPayOut,
        )
    }
}
