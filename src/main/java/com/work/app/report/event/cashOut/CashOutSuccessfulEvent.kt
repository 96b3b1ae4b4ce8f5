/*
 * Analytics event for a finished cash-out. It carries the same bet details as the click event,
 * plus the screen the flow started from.
 */
package com.work.app.report.event.cashOut

import com.work.api.model.HistoryItem
import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class CashOutSuccessfulEvent(
    private val from: Screen,
    private val screen: Screen,
    private val historyItem: HistoryItem,
    private val cashOutAmount: String?
) : BaseEvent() {
    override val name: String = "sell_bet_step_3_successful"

    override val eventParameters: Map<String, Serializable?> get() {
        return mapOf(
            "sum" to historyItem.getAmount2(),
            "from" to from.analyticsValue,
            "amount" to (cashOutAmount?.ifBlank { null } ?: historyItem.getCashOutSum()),
            "screen" to screen.analyticsValue,
            "is_live" to historyItem.isLive(),
            "bet_type" to historyItem.getBetType(),
            "match_id" to historyItem.getMatchIds(),
            "sport_id" to historyItem.getSportIds(),
            "sum_win_possible" to historyItem.getSumWinPossible(),
        )
    }
}
