/*
 * Base for bet placement failure reports. Subclasses supply extraParams, and the getter merges the
 * fixed stake fields, those extras and the current user's special parameters into one map. Entry
 * holds per-stake match details read once from a match and a stake.
 */
package com.work.app.report.event.basket

import com.work.api.model.Match
import com.work.api.model.MatchTab
import com.work.api.model.Stake
import com.work.api.model.isLive
import com.work.app.model.CouponType
import com.work.app.model.KoinHelper
import com.work.app.model.Screen
import com.work.app.model.getSpecialParameters
import com.work.app.report.event.BaseEvent
import java.io.Serializable
import java.math.BigDecimal

abstract class BasePlaceBetErrorEvent(
    val sum: String,
    val fromScreen: Screen?,
    betId: String,
    sumBd: BigDecimal,
    val screen: Screen,
    val bonusId: String?,
    val freebetName: String?,
    val entries: List<Entry>,
    val couponType: CouponType,
    private val sumWinPossible: String?,
    private val errorDescription: String,
) : BaseEvent() {

    override val name: String = "place_bet_error"

    abstract val extraParams: Map<String, Serializable?>

    /**
     * This is computed on every read, so the user is fetched again each time. In the + chain later
     * maps win on duplicate keys, so extraParams or the special parameters can override the base
     * fields.
     */
    override val eventParameters: Map<String, Serializable?>
        get() {
            val user = KoinHelper.userRepository.getUser()
            // Either marker alone counts as a freebet. For example, a null bonusId with a
            // freebetName still gives type freebet.
            val isFreeBet = bonusId != null || freebetName != null
            return mapOf<String, Serializable?>(
                "sum" to sum,
                "type" to if (isFreeBet) "freebet" else "cash",
                "name" to freebetName,
                "bonus_id" to bonusId,
                "from" to fromScreen?.analyticsValue,
                "screen" to screen.analyticsValue,
                "bet_type" to couponType.analyticsValue,
                "sum_win_possible" to sumWinPossible,
                "error_description" to errorDescription,
            ) + extraParams + user.getSpecialParameters()
        }

    /**
     * Copies values out of match and stake at construction and keeps only those, plus matchTab and
     * additionalId. The match and stake themselves are not stored.
     */
    class Entry(match: Match, stake: Stake, val matchTab: MatchTab?, val additionalId: Long?) {
        val apid: String = stake.apid
        val live: Boolean = match.type.isLive()
        val sportId: Int = match.sport.id
        val championshipId: Long = match.championship.id
        val matchId: Long = match.id
        val marketId: String = stake.marketId

        val matchName = match.name
        val sportName = match.sport.name
        val championshipName = match.championship.name

        init {
            // The match date is read but not kept.
            match.date
        }
    }
}
