/*
 * Reports a failed bet on an ORDINAR coupon. The single entry is wrapped in a one-element list and
 * the coupon type is fixed to ORDINAR before reaching BasePlaceBetErrorEvent, so callers cannot
 * set either. extraParams then describes that one entry in detail instead of sending joined id
 * lists.
 */
package com.work.app.report.event.basket

import com.work.app.model.CouponType
import com.work.app.model.Screen
import com.work.app.model.analyticsValues
import java.io.Serializable
import java.math.BigDecimal

class PlaceOrdinarBetErrorEvent(
    sum: String,
    fromScreen: Screen?,
    betId: String,
    sumBd: BigDecimal,
    screen: Screen,
    bonusId: String?,
    freebetName: String?,
    sumWinPossible : String?,
    errorDescription : String,
    val entry: BasePlaceBetErrorEvent.Entry
) : BasePlaceBetErrorEvent(
    sum = sum,
    fromScreen = fromScreen,
    betId = betId,
    sumBd = sumBd,
    screen = screen,
    bonusId = bonusId,
    freebetName = freebetName,
    entries = listOf(entry),
    couponType = CouponType.ORDINAR,
    sumWinPossible = sumWinPossible,
    errorDescription = errorDescription
) {
    override val extraParams: Map<String, Serializable?> get() {
        // Only the second component of the match tab's analyticsValues is sent, and if there is no
        // match tab, match_id_type is null.
        val pair = entry.matchTab?.analyticsValues

        // Zero ids and blank strings become null values, so every key is always present even when
        // it carries nothing.
        return mapOf(
            "is_live" to entry.live,
            "rate_id" to entry.apid.ifBlank { null },
            "champ_id" to entry.championshipId.let {
                if (it == 0L) null else it
            },
            "match_id" to entry.matchId.let {
                if (it == 0L) null else it
            },
            "sport_id" to entry.sportId.let {
                if (it == 0) null else it
            },
            "champ_name" to entry.championshipName.ifBlank { null },
            "match_name" to entry.matchName.ifBlank { null },
            "sport_name" to entry.sportName.ifBlank { null },
            "bet_market_id" to entry.marketId.ifBlank { null },
            "match_id_type" to
                    pair?.second,
            "base_match_id" to
                    entry.additionalId?.let {
                        if (it == 0L) null else it
                    }
        )
    }
}
