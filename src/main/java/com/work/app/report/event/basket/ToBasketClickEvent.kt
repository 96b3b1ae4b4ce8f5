/*
 * Analytics event for adding a match's stake to the basket. It reports the basket size, the stake
 * coefficient, the screen, the live flag, and the match, championship and sport ids and names.
 */
package com.work.app.report.event.basket

import com.work.api.model.Match
import com.work.api.model.Stake
import com.work.api.model.isLive
import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class ToBasketClickEvent(
    private val match: Match,
    private val stake: Stake,
    private val screen: Screen,
    private val basketSize: Int,
) : BaseEvent() {
    override val name: String = "coupon_add_to_coupon"

    /**
     * The getter builds a new map on every read, so values follow the current match and stake.
     */
    override val eventParameters: Map<String, Serializable?> get() =
        mapOf(
            "count" to basketSize,
            "amount" to stake.coefficient.valueString,
            "screen" to screen.analyticsValue,
            "is_live" to match.type.isLive(),
            "champ_id" to match.championship.id.zeroToNull(),
            "match_id" to match.id.zeroToNull(),
            "sport_id" to match.sport.id.takeIf { it != 0 },
            "match_name" to match.name.blankToNull(),
            "champ_name" to match.championship.name.blankToNull(),
            "sport_name" to match.sport.name.blankToNull(),
            "match_id" to match.id.zeroToNull(),
        )
}
