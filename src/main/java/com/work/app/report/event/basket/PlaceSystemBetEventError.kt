/*
 * Reports a failed system bet placement. Its constructor forwards every argument as given,
 * including the coupon type, to BasePlaceBetErrorEvent. On each read, extraParams gathers the
 * sport, championship and match ids of all entries in their original order.
 */
package com.work.app.report.event.basket

import com.work.app.model.CouponType
import com.work.app.model.Screen
import com.work.app.util.joinToCommaString
import java.io.Serializable
import java.math.BigDecimal

class PlaceSystemBetEventError(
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

        // Ids are copied from each entry in order, so list positions match entry positions until
        // filtering.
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
