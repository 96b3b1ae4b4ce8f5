/*
 * Reports a failed express bet placement. Every constructor argument goes unchanged to
 * BasePlaceBetErrorEvent, and this class adds only the id lists built in extraParams. Each read of
 * extraParams walks the entries again, collecting sport, championship and match ids in entry
 * order.
 */
package com.work.app.report.event.basket

import com.work.app.model.CouponType
import com.work.app.model.Screen
import com.work.app.util.joinToCommaString
import java.io.Serializable
import java.math.BigDecimal

class PlaceBetExpressErrorEvent(
    sum: String,
    fromScreen: Screen?,
    betId: String,
    sumBd: BigDecimal,
    screen: Screen,
    bonusId: String?,
    freebetName: String?,
    entries: List<BasePlaceBetErrorEvent.Entry>,
    couponType: CouponType,
    sumWinPossible : String?,
    errorDescription : String
) : BasePlaceBetErrorEvent(
    sum = sum,
    fromScreen = fromScreen,
    betId = betId,
    sumBd = sumBd,
    screen = screen,
    bonusId = bonusId,
    freebetName = freebetName,
    entries = entries,
    couponType = couponType,
    sumWinPossible = sumWinPossible,
    errorDescription = errorDescription
) {
    override val extraParams: Map<String, Serializable?> get() {
        val sportIdList = arrayListOf<Int>()
        val championshipIdList = arrayListOf<Long>()
        val matchIdList = arrayListOf<Long>()

        // The three lists stay index-aligned with entries until the zero filtering below, which
        // runs on each list separately.
        entries.forEach {
            sportIdList.add(it.sportId)
            championshipIdList.add(it.championshipId)
            matchIdList.add(it.matchId)
        }

        return mapOf(
            "sport_ids" to sportIdList.filter { it != 0 }.let {
                if (it.isEmpty()) null else it.joinToCommaString()
            },
            "champ_ids" to championshipIdList.filter { it != 0L }.let {
                if (it.isEmpty()) null else it.joinToCommaString()
            },
            "match_ids" to matchIdList.filter { it != 0L }.let {
                if (it.isEmpty()) null else it.joinToCommaString()
            }

        )
    }
}
