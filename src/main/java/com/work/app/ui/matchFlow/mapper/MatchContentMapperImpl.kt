/*
 * Wraps each match tab in a MatchPageItem that carries the screen the user came from.
 */
package com.work.app.ui.matchFlow.mapper

import com.work.api.model.MatchTab
import com.work.app.model.Screen
import com.work.app.ui.matchFlow.other.MatchPageItem

class MatchContentMapperImpl : MatchContentMapper {
    override fun toPageItems(
        matchTabs: List<MatchTab>,
        fromScreen: Screen
    ): ArrayList<MatchPageItem> {
        // Order and count follow matchTabs one to one, and an empty input gives an empty
        // ArrayList.
        return ArrayList(
            matchTabs.map {
                MatchPageItem(
                    matchTab = it,
                    fromScreen = fromScreen
                )
            }
        )
    }
}
