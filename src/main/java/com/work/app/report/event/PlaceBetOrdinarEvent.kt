/*
 * Reports a single bet by wrapping the one entry in a list for BasePlaceBetEvent with
 * CouponType.ORDINAR. The entry's fields then become flat per-bet parameters.
 */
package com.work.app.report.event

import com.work.app.model.CouponType
import com.work.app.model.Screen
import com.work.app.model.analyticsValues
import java.io.Serializable
import java.math.BigDecimal

class PlaceBetOrdinarEvent(
    sum: String,
    fromScreen: Screen?,
    betId: String,
    sumBd: BigDecimal,
    screen: Screen,
    bonusId: String?,
    freebetName: String?,
    possibleWinnings: String,
    private val entry: Entry,
) : BasePlaceBetEvent(
    sum,
    fromScreen,
    betId,
    sumBd,
    screen,
    bonusId,
    freebetName,
    listOf(entry),
    CouponType.ORDINAR,
    possibleWinnings,
) {
    override fun getBetParameters(): Map<String, Serializable?> {
        // Only the second half of the tab's analytics pair is used, so an entry without a tab
        // reports match_id_type as null.
        val pair = entry.matchTab?.analyticsValues
        // Blank strings and zero ids become null, so a missing value is reported as null instead
        // of "" or 0. For example, championshipId 0 gives champ_id null, while 42 stays 42. The
        // same applies to optionalId, which may also be null itself.
        return mapOf(
            "rate_id" to entry.apid.ifBlank { null },
            "is_live" to entry.live,
            "champ_id" to entry.championshipId.takeIf { it != 0L },
            "match_id" to entry.matchId.takeIf { it != 0L },
            "sport_id" to entry.sportId.takeIf { it != 0 },
            "champ_name" to entry.championshipName.ifBlank { null },
            "match_name" to entry.matchName.ifBlank { null },
            "sport_name" to entry.sportName.ifBlank { null },
            "bet_market_id" to entry.marketId.ifBlank { null },
            "match_id_type" to pair?.second,
            "base_match_id" to entry.optionalId?.takeIf { it != 0L },
        )
    }
}
