package com.work.app.report.event.cashOut

import com.work.api.model.HistoryItem
import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Second step of a cash-out, reporting the user's yes or no answer to the confirmation dialog.
 */
data class CashOutApprovementEvent(
    private val from: Screen,
    private val action: Action,
    private val screen: Screen,
    private val historyItem: HistoryItem,
    private val cashOutAmount: String?
) : BaseEvent() {
    override val name: String = "sell_bet_step_2"

    enum class Action { YES, NO }

    override val eventParameters: Map<String, Serializable?> get() {
        return mapOf(
            "type" to if (action == Action.YES) "yes" else "no",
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
