/*
 * Reports a tap on the next match of a match chain, recording the screen it came from and the
 * chosen match and sport.
 */
package com.work.app.report.event

import com.work.app.model.MatchChain
import com.work.app.model.Screen

import java.io.Serializable

class ClickNextMatchEvent(
    val item: MatchChain.Item,
    val fromScreen: Screen,
) : BaseEvent() {
    override val name: String = "match_screen_click_next_match"

    /**
     * The target screen is always the match screen, whatever the source.
     */
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "from" to fromScreen.analyticsValue,
            "screen" to Screen.MATCH.analyticsValue,
            "match_id" to item.matchId,
            "sport_id" to item.sport.id,
        )
}
