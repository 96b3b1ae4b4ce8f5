package com.work.app.model

import com.work.api.ext.roundToTwoDecimals
import com.work.api.ext.systemMaxWin
import com.work.api.ext.toCoefficient
import com.work.api.model.ApiConstants
import com.work.api.model.BetResult
import com.work.api.model.PlacedBet
import com.work.api.model.valueWithCategory
import java.math.BigDecimal

/**
 * Turns a bet being placed into PlacedBet form. Every event and the bet start as NOT_CALCULATED,
 * with no closeChannel and no maxSize.
 */
fun PlaceBet.toPlacedBet(): PlacedBet = when (this) {
    is PlaceBet.Express -> {
        val items = data.items.map { item ->
            PlacedBet.Event(
                stakeId = item.id,
                name = item.stake.name.valueWithCategory,
                match = item.match,
                marketId = item.stake.marketId,
                maxSize = null,
                betResult = BetResult.NOT_CALCULATED,
                coefficient = item.stake.coefficient,
                isForSuperpits = false,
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
        // The rounded value goes to coefficient and fullStakeCoefficient; the unrounded value goes
        // to fullCoefficient and finalCoefficient.
        PlacedBet.Express(
            _items = items,
            coefficient = expressCoefficient.first,
            false,
            fullCoefficient = expressCoefficient.second,
            payout = null,
            fullStakeCoefficient = expressCoefficient.first,
            finalCoefficient = expressCoefficient.second,
            bonus = data.bonus,
            closeChannel = null,
            amount = data.amount,
            betResultNew = BetResult.NOT_CALCULATED,
            maxPayOut = data.maxPayOut,
        )
    }

    is PlaceBet.Ordinar -> {
        // Only the first item is used, and the event's stakeId is set to "0", unlike express and
        // system, which copy item.id.
        val item = items.first()
        PlacedBet.Ordinar(
            item = PlacedBet.Event(
                stakeId = "0",
                name = item.stake.name.valueWithCategory,
                match = item.match,
                marketId = item.stake.marketId,
                maxSize = null,
                betResult = BetResult.NOT_CALCULATED,
                coefficient = item.stake.coefficient,
                isForSuperpits = false,
            ),
            bonus = data.bonus,
            closeChannel = null,
            amount = data.amount,
            betResultNew = BetResult.NOT_CALCULATED,
            maxPayOut = data.maxPayOut,
        )
    }

    is PlaceBet.System -> {
        val items = data.items.map { item ->
            PlacedBet.Event(
                stakeId = item.id,
                name = item.stake.name.valueWithCategory,
                match = item.match,
                marketId = item.stake.marketId,
                maxSize = null,
                betResult = BetResult.NOT_CALCULATED,
                coefficient = item.stake.coefficient,
                isForSuperpits = false,
            )
        }
        val expressCoefficient = items.fold(BigDecimal.ONE) { acc, item ->
            acc * item.coefficient.value
        }
        // A system bet's coefficient comes from systemMaxWin over k, n, amount and the leg
        // coefficients, not from the product of the coefficients.
        PlacedBet.System(
            _items = items,
            coefficient = systemMaxWin(
                k = data.variant.k,
                n = data.variant.n,
                amount = data.amount,
                coefficients = items.map { it.coefficient.value },
            ),
            variant = data.variant,
            bonus = data.bonus,
            closeChannel = null,
            amount = data.amount,
            betResultNew = BetResult.NOT_CALCULATED,
            maxPayOut = data.maxPayOut,
        )
    }
}
