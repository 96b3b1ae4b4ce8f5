/*
 * Maps a CategoriesHintsParams and a close type to the parameters of
 * "bet_market_id_description_close". Every value except type comes from params and is read again
 * each time eventParameters is read.
 */
package com.work.app.report.event.categoriesHints

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Logged when a bet market description closes. It sends the click event's keys plus how it
 * closed.
 */
class BetMarketIdDescriptionCloseEvent(
    private val params: CategoriesHintsParams,
    private val type: Type,
) : BaseEvent() {
    override val name = "bet_market_id_description_close"

    /**
     * The map is typed non-null. screen and from are sent as their analyticsValue strings, not as
     * the objects themselves.
     */
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "bet_market_id" to params.betMarketId,
            "bet_type_filter" to params.betTypeFilter,
            "match_id_type" to params.matchIdType,
            "champ_id" to params.champId,
            "champ_name" to params.champName,
            "is_live" to params.isLive,
            "match_id" to params.matchId,
            "match_name" to params.matchName,
            "sport_id" to params.sportId,
            "sport_name" to params.sportName,
            "screen" to params.screen.analyticsValue,
            "from" to params.from.analyticsValue,
            "type" to type.name.lowercase()
        )

    /**
     * Sent in lower case: CLOSE, BACK or OUTSIDE become "close", "back" or "outside".
     */
    enum class Type { CLOSE, BACK, OUTSIDE }
}
