/*
 * A fun interface for match clicks that carries where the click came from.
 */
package com.work.app.ui.common.event

import com.work.api.model.Match
import com.work.app.report.event.ClickMatchEvent

fun interface MatchEvents {
    fun onMatchClick(match: Match, from: ClickMatchEvent.From)
}
