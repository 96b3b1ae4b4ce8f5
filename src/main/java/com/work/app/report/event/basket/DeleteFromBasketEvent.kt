/*
 * Builds the analytics event sent when a stake is removed from the coupon, reported under the
 * shared "coupon_change" name with type "delete". The parameter map is rebuilt on every read of
 * eventParameters from the match, stake and screen given at construction, so it reflects their
 * state at that moment.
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

data class DeleteFromBasketEvent(
    val coupon: Coupon,
    val match: Match,
    val stake: Stake,
    val screen: Screen,
    val previousBasketSize: Int
) : BaseEvent() {
    override val name get() = "coupon_change"

    /**
     * "count" is the basket size before the removal, exactly as the caller passed it, not the size
     * after deleting.
     */
    override val eventParameters: Map<String, Serializable?> get() {
        return mapOf(
            "type" to "delete",
            "count" to previousBasketSize,
            "amount" to stake.coefficient.valueString,
            "screen" to screen.analyticsValue,
            "is_live" to match.type.isLive(),
            "champ_id" to match.championship.id.zeroToNull(),
            "match_id" to match.id.zeroToNull(),
            "sport_id" to match.sport.id.let {
                // A sport id of 0 is sent as a null value; the key itself stays in the map.
                if (it == 0) null else it
            },
            "match_name" to match.name.blankToNull(),
            "champ_name" to match.championship.name.blankToNull(),
            "sport_name" to match.sport.name.blankToNull(),
            "base_match_id" to match.getLongAdditionalProperty("base_match_id").zeroToNull()
        )
    }

}
