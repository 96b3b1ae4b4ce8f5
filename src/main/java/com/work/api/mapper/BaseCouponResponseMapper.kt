/*
 * Maps the server's coupon and bet-placement responses to the domain types for coefficients,
 * placed-bet events and placement results. toCoefficients turns each response detail into a
 * coefficient, in response order. toPlaceBetResult builds one ordinar bet from the request data
 * and reads the bet id, display name and coefficient only from the first element of the response
 * lists. createEvent builds an event from a coupon item, or a placeholder when the item is absent.
 */
package com.work.api.mapper

import com.work.api.ext.isTotalOrHandicap
import com.work.api.ext.toCoefficient
import com.work.api.ext.toSport
import com.work.api.model.BetResult
import com.work.api.model.Championship
import com.work.api.model.Coefficient
import com.work.api.model.Coupon
import com.work.api.model.Defaults
import com.work.api.model.Match
import com.work.api.model.MatchStatus
import com.work.api.model.MatchType
import com.work.api.model.PlaceBetResult
import com.work.api.model.PlaceOrdinarBet
import com.work.api.model.PlacedBet
import com.work.api.model.valueWithCategory
import com.work.api.response.BaseCouponResponse
import java.math.BigDecimal

/**
 * Сопоставление порядка коэффициентов из ответа с порядком вставки
 */
internal fun BaseCouponResponse<*>?.toCoefficients(): List<Coefficient> {
    // A null receiver or null details list gives an empty list, and a missing or unparseable odd
    // becomes coefficient 1, so the list has exactly one entry per detail.
    return this?.details?.map { detail: BaseCouponResponse.Detail ->
        detail.odd?.toBigDecimalOrNull()?.toCoefficient() ?: BigDecimal.ONE.toCoefficient()
    } ?: emptyList()
}

internal fun createEvent(
    item: Coupon.Item?,
    id: String,
    coefficient: Coefficient,
): PlacedBet.Event = if (item == null) {
    // With no coupon item, only id and coefficient carry real data, and the match is a zeroed,
    // closed placeholder with empty names.
    PlacedBet.Event(
        id = id,
        name = "",
        match = Match(
            id = 0,
            date = 0,
            name = "",
            type = MatchType.RESULTS,
            sport = 0.toSport(),
            isTop = false,
            team1 = Defaults.team,
            team2 = Defaults.team,
            status = MatchStatus.CLOSED,
            matchInfo = Defaults.matchInfo,
            championship = Championship(
                0,
                "",
                "",
                matchesCount = null
            ),
            additionalProperties = emptyMap()
        ),
        marketId = "",
        coeffNum = null,
        betResult = BetResult.NOT_CALCULATED,
        coefficient = coefficient,
        isTotalsOrHandicaps = false
    )
} else {
    PlacedBet.Event(
        id = id,
        name = item.stake.name.valueWithCategory,
        match = item.match,
        marketId = item.stake.marketId,
        coeffNum = null,
        betResult = BetResult.NOT_CALCULATED,
        coefficient = coefficient,
        isTotalsOrHandicaps = item.stake.isTotalOrHandicap()
    )
}

internal fun BaseCouponResponse<*>.toPlaceBetResult(
    data: PlaceOrdinarBet,
    coupon: Coupon,
): PlaceBetResult {
    // Both request variants yield the same stake and match pair, so the rest of the mapping does
    // not depend on which one was used.
    val (stake, match) = when (data) {
        is PlaceOrdinarBet.Fast -> data.stake to data.match
        is PlaceOrdinarBet.FromCoupon -> data.item.stake to data.item.match
    }

    // With no returned ids, the result id is an empty string.
    val betId = ids?.firstOrNull() ?: ""
    // A non-blank category gives "Category. Event", while a missing first detail or a null result
    // from let falls back to the stake's own name.
    val eventName = details?.firstOrNull()?.let { detail ->
        if (!detail.categoryName.isNullOrBlank()) {
            "${detail.categoryName}. ${detail.eventName}"
        } else {
            detail.eventName
        }
    } ?: stake.name.valueWithCategory

    // The event id is always "0", and the coefficient is the first detail's odd, or 1 when there
    // is none.
    val event = PlacedBet.Event(
        id = "0",
        name = eventName,
        match = match,
        marketId = stake.marketId,
        coeffNum = null,
        betResult = BetResult.NOT_CALCULATED,
        coefficient = toCoefficients().firstOrNull() ?: BigDecimal.ONE.toCoefficient(),
        isTotalsOrHandicaps = stake.isTotalOrHandicap()
    )

    val ordinar = PlacedBet.Ordinar(
        event = event,
        bonus = data.bonus,
        // Nothing is paid out yet for a bet just placed.
        toPay = null,
        amount = data.amount,
        betResult = BetResult.NOT_CALCULATED,
        maxPayOut = data.maxPayOut,
    )

    return PlaceBetResult(
        id = betId,
        coupon = coupon,
        placedBet = ordinar
    )
}
