/*
 * Builds the row list for a bet's event detail view: an optional header for Express or System
 * bets, then a spacer, then one row per event, always in that order.
 */
package com.work.app.ui.historyDetailsFlow.mapper

import com.work.api.model.HistoryItem
import com.work.api.model.PlacedBet
import com.work.api.model.allEvents
import com.work.app.model.toPlacedBetUIBundle
import com.work.app.repository.UserRepository
import com.work.app.ui.common.item.SpacerItem
import com.work.app.ui.historyDetailsFlow.item.HistoryEventHeaderItem
import com.work.app.ui.historyDetailsFlow.item.HistoryEventItem
import com.work.app.uiCoreCompose.theme.itemSpacing

class HistoryEventsContentMapperImpl(
    private val userRepository: UserRepository
) : HistoryEventsContentMapper {

    override fun buildEventItems(item: HistoryItem): ArrayList<Any> {
        return ArrayList<Any>().apply {
            val events = item.placedBet.allEvents
            val placedBet = item.placedBet

            // Other bet kinds get no header, so their list starts with the spacer; the header also
            // carries a UI bundle built from the current user.
            if (placedBet is PlacedBet.Express || placedBet is PlacedBet.System) {
                add(
                    HistoryEventHeaderItem(
                        placedBet,
                        placedBet.toPlacedBetUIBundle(userRepository.getUser())
                    )
                )
            }

            add(SpacerItem(itemSpacing, 0))

            // With three events, index 2 is flagged last and index 0 first, and a single event is
            // both; with no events only the header and spacer remain.
            events.forEachIndexed { index, event ->
                add(
                    HistoryEventItem(
                        event,
                        index == events.lastIndex,
                        index == 0,
                        item.isRealMatch
                    )
                )
            }
        }
    }
}
