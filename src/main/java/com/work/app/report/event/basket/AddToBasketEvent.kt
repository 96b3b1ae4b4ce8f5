/*
 * Builds the analytics payload for adding a stake to the coupon from the stake coefficient, the
 * screen and the match details. Zero ids and blank names are sent as null.
 */
package com.work.app.report.event.basket

import com.work.api.model.Match
import com.work.api.model.Stake
import com.work.api.model.getLongAdditionalProperty
import com.work.api.model.isLive
import com.work.app.model.Coupon
import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class AddToBasketEvent(
    val coupon: Coupon,
    val match: Match,
    val stake: Stake,
    val screen: Screen,
    val previousBasketSize: Int,
) : BaseEvent() {

    override val name: String = "coupon_change"

    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        "type" to "add",
        "count" to previousBasketSize,
        "amount" to stake.coefficient.valueString,
        "screen" to screen.analyticsValue,

        "is_live" to match.type.isLive(),
        "champ_id" to match.championship.id.zeroToNull(),
        "match_id" to match.id.zeroToNull(),
        "sport_id" to match.sport.id.takeIf { it != 0 },

        "match_name" to match.name.blankToNull(),
        "champ_name" to match.championship.name.blankToNull(),
        "sport_name" to match.sport.name.blankToNull(),
        "base_match_id" to match.getLongAdditionalProperty("base_match_id").zeroToNull(),
    )
}
