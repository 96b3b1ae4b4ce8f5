/*
 * Describes the "click_filter_bet_type" event for a bet-type filter inside a match. It carries
 * match, championship and sport ids and names, the live flag and the chosen type.
 */
package com.work.app.report.event

import com.work.api.model.MatchTab
import com.work.app.model.analyticsValues
import java.io.Serializable

class ClickFilterBetTypeEvent(
    val type: String,
    val isLive: Boolean,
    val champId: Long,
    val matchId: Long,
    val sportId: Int,
    val matchTab: MatchTab?,
    val matchName: String,
    val champName: String,
    val sportName: String,
) : BaseEvent() {

    override val name: String = "click_filter_bet_type"

    override val eventParameters: Map<String, Serializable?> get() {
        // Only the second element of the tab's analyticsValues pair is used; with no matchTab,
        // "match_id_type" is sent as null.
        val details = matchTab?.analyticsValues

        return mapOf(
            "match_id" to matchId,
            "match_name" to matchName,
            "champ_id" to champId,
            "champ_name" to champName,
            "sport_id" to sportId,
            "sport_name" to sportName,
            "is_live" to isLive,
            "type" to type,
            "match_id_type" to details?.second,
        )
    }
}
