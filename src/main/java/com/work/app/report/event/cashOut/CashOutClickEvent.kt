/*
 * Analytics event for the first cash-out step. It reports the bet amount, the offered cash-out
 * sum, the live flag, the bet type, match and sport ids and the possible win, all taken from the
 * HistoryItem extensions in this package.
 */
package com.work.app.report.event.cashOut

import com.work.api.model.HistoryItem
import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class CashOutClickEvent(
    private val screen: Screen,
    private val historyItem: HistoryItem
) : BaseEvent() {
    override val name: String = "sell_bet_step_1_click"

    override val eventParameters: Map<String, Serializable?> get() {
        return mapOf(
            "sum" to historyItem.getAmount2(),
            "amount" to historyItem.getCashOutSum(),
            "screen" to screen.analyticsValue,
            "is_live" to historyItem.isLive(),
            "bet_type" to historyItem.getBetType(),
            "match_id" to historyItem.getMatchIds(),
            "sport_id" to historyItem.getSportIds(),
            "sum_win_possible" to historyItem.getSumWinPossible(),
        )
    }
}
