/*
 * Reports a bet whose coupon type is supplied by the caller rather than fixed. It sends the same
 * comma-joined sport, championship and match id parameters as the express event.
 */
package com.work.app.report.event

import com.work.app.model.CouponType
import com.work.app.model.Screen
import com.work.app.util.joinToCommaString
import java.io.Serializable
import java.math.BigDecimal

class PlaceBetSystemEvent(
    sum: String,
    fromScreen: Screen?,
    betId: String,
    sumValue: BigDecimal,
    screen: Screen,
    bonusId: String?,
    freebetName: String?,
    entries: List<Entry>,
    couponType: CouponType,
    possibleWinnings: String,
) : BasePlaceBetEvent(
    sum,
    fromScreen,
    betId,
    sumValue,
    screen,
    bonusId,
    freebetName,
    entries,
    couponType,
    possibleWinnings,
) {
    override fun getBetParameters(): Map<String, Serializable?> {
        val sportIds = arrayListOf<Int>()
        val championshipIds = arrayListOf<Long>()
        val matchIds = arrayListOf<Long>()
        // Each entry adds one id of each kind, kept in order and with repeats.
        entries.forEach { entry ->
            sportIds.add(entry.sportId)
            championshipIds.add(entry.championshipId)
            matchIds.add(entry.matchId)
        }
        // Zero ids are filtered out, and an all-zero or empty list becomes null. For example,
        // match ids 0,7 send only 7.
        return mapOf(
            "sport_ids" to sportIds.filter { it != 0 }.takeIf { it.isNotEmpty() }?.joinToCommaString(),
            "champ_ids" to championshipIds.filter { it != 0L }.takeIf { it.isNotEmpty() }?.joinToCommaString(),
            "match_ids" to matchIds.filter { it != 0L }.takeIf { it.isNotEmpty() }?.joinToCommaString(),
        )
    }
}
