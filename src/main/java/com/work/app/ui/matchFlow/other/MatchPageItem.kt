/*
 * One match page entry, exposing matchId read from its tab at construction.
 */
package com.work.app.ui.matchFlow.other

import com.work.api.model.MatchTab
import com.work.app.model.Screen

data class MatchPageItem(
    val matchTab: MatchTab,
    val fromScreen: Screen
) {
    val matchId = matchTab.matchId
}
