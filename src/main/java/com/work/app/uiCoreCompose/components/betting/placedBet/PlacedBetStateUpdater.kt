/*
 * Holds state helpers for placed-bet cards: one flips a Boolean state, and two switch a System or
 * Express bet's match type. The switch reads the first event's type, maps it with
 * toggledMatchType, and writes a copy back through the matching update overload.
 */
package com.work.app.uiCoreCompose.components.betting.placedBet

import androidx.compose.runtime.MutableState

import com.work.api.model.MatchType
import com.work.api.model.PlacedBet

internal fun toggle(state: MutableState<Boolean>) {
    state.value = !state.value
}

// Switches line bets to live and live bets to line; results become live
private fun toggledMatchType(type: MatchType): MatchType = when (type) {
    MatchType.LINE -> MatchType.LIVE
    MatchType.LIVE -> MatchType.LINE
    MatchType.RESULTS -> MatchType.LIVE
}

internal fun toggleSystemMatchType(state: MutableState<PlacedBet.System>) {
    // Only the first event decides the new type, and first() throws on an empty event list. For
    // example, with events LINE then LIVE, the first maps to LIVE, so after update every event is
    // LIVE and the mix is lost.
    val matchType = toggledMatchType(state.value.events.first().match.type)
    state.value = update(state.value, matchType)
}

internal fun toggleExpressMatchType(state: MutableState<PlacedBet.Express>) {
    val matchType = toggledMatchType(state.value.events.first().match.type)
    state.value = update(state.value, matchType)
}

/**
 * Builds a new bet through data-class copies, setting every event's match type to matchType and
 * keeping all other fields. Writing this new instance to the MutableState is what lets Compose see
 * the change.
 */
internal fun update(placedBet: PlacedBet.System, matchType: MatchType): PlacedBet.System = placedBet.copy(
    events = placedBet.events.map { event ->
        event.copy(
            match = event.match.copy(
                type = matchType,
            ),
        )
    },
)

internal fun update(placedBet: PlacedBet.Express, matchType: MatchType): PlacedBet.Express = placedBet.copy(
    events = placedBet.events.map { event ->
        event.copy(
            match = event.match.copy(
                type = matchType,
            ),
        )
    },
)
