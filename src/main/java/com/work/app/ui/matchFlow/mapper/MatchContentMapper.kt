/*
 * Contract for turning a match's tabs into page items for the match screen.
 */
package com.work.app.ui.matchFlow.mapper

import com.work.api.model.MatchTab
import com.work.app.model.Screen
import com.work.app.ui.matchFlow.other.MatchPageItem

interface MatchContentMapper {
    fun toPageItems(
        matchTabs: List<MatchTab>,
        fromScreen: Screen
    ): ArrayList<MatchPageItem>
}
