/*
 * Base for bet placement events, always named place_bet. It builds the common bet fields from the
 * constructor, then appends a subclass's getBetParameters and the user's special parameters. Later
 * maps win on duplicate keys, and BaseEvent then drops nulls and adds its context fields.
 */
package com.work.app.report.event

import com.work.api.model.Match
import com.work.api.model.MatchTab
import com.work.api.model.Stake
import com.work.api.model.isLive
import com.work.app.model.CouponType
import com.work.app.model.KoinHelper
import com.work.app.model.Screen
import com.work.app.model.betCurrency
import com.work.app.model.getSpecialParameters
import java.io.Serializable
import java.math.BigDecimal

abstract class BasePlaceBetEvent(val sum: String, val fromScreen: Screen?, val betId: String,
                                 val sumBd: BigDecimal, val screen: Screen, val bonusId: String?,
                                 val freebetName: String?, val entries: List<Entry>, val couponType: CouponType,
                                 val possibleWinnings: String) : BaseEvent() {

    final override val name = "place_bet"

    abstract fun getBetParameters(): Map<String, Serializable?>

    /**
     * Because screen is set here, BaseEvent's default screen is not used; the user is read once
     * and used for both currency and the special parameters.
     */
    final override val eventParameters: Map<String, Serializable?>
        get() {
            val user = KoinHelper.userRepository.getUser()
            // Both bonusId and freebetName must be null for cash; for example, a null bonusId with
            // freebetName "X" gives freebet.
            val type = if (bonusId == null && freebetName == null) "cash" else "freebet"
            // A blank currency code becomes null and is then left out of the final map.
            val currency = user.betCurrency.code.takeIf { it.isNotBlank() }
            return mapOf(
                "sum" to sum,
                "type" to type,
                "name" to freebetName,
                "bonus_id" to bonusId,
                "from" to fromScreen?.analyticsValue,
                "screen" to screen.analyticsValue,
                "bet_type" to couponType.analyticsValue,
                "sum_win_possible" to possibleWinnings,
                "currency" to currency
            ) + getBetParameters() + user.getSpecialParameters()
        }

    /**
     * Copies the ids, names and live flag from match and stake when it is built.
     */
    class Entry(match: Match, stake: Stake, matchTab: MatchTab?, optionalId: Long?) {

        val apid = stake.apid
        val live = match.type.isLive()
        val sportId = match.sport.id
        val championshipId = match.championship.id
        val matchId = match.id
        val marketId = stake.marketId
        val matchTab = matchTab
        val matchName = match.name
        val sportName = match.sport.name
        val championshipName = match.championship.name
        val optionalId = optionalId
    }
}
