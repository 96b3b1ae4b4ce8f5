/*
 * Reports an express bet by passing its arguments to BasePlaceBetEvent with CouponType.EXPRESS. It
 * then adds parameters listing the sport, championship and match ids of all entries.
 */
package com.work.app.report.event

import com.work.app.model.CouponType
import com.work.app.model.Screen
import com.work.app.util.joinToCommaString
import java.io.Serializable
import java.math.BigDecimal

class PlaceBetExpressEvent(
    sum: String,
    fromScreen: Screen?,
    sumBd: BigDecimal,
    betId: String,
    screen: Screen,
    bonusId: String?,
    freebetName: String?,
    entries: List<Entry>,
    possibleWinnings: String,
) : BasePlaceBetEvent(
    sum,
    fromScreen,
    betId,
    sumBd,
    screen,
    bonusId,
    freebetName,
    entries,
    CouponType.EXPRESS,
    possibleWinnings,
) {
    override fun getBetParameters(): Map<String, Serializable?> {
        val sportIds = arrayListOf<Int>()
        val championshipIds = arrayListOf<Long>()
        val matchIds = arrayListOf<Long>()
        // Ids are collected in entry order and duplicates are kept, so two entries on one match
        // add that match id twice.
        entries.forEach { entry ->
            sportIds.add(entry.sportId)
            championshipIds.add(entry.championshipId)
            matchIds.add(entry.matchId)
        }
        // Zero ids are dropped, and if nothing remains the value is null. For example, sport ids
        // 1,0,1 send the joined form of [1, 1], while ids that are all 0 send null.
        return mapOf(
            "sport_ids" to sportIds.filter { it != 0 }.takeIf { it.isNotEmpty() }?.joinToCommaString(),
            "champ_ids" to championshipIds.filter { it != 0L }.takeIf { it.isNotEmpty() }?.joinToCommaString(),
            "match_ids" to matchIds.filter { it != 0L }.takeIf { it.isNotEmpty() }?.joinToCommaString(),
        )
    }
}
