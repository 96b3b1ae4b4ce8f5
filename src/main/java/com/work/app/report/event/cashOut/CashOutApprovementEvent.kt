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

    /** The answer, then the parameters that the third step reports. */
    override val eventParameters: Map<String, Serializable?> get() =
        mapOf("type" to if (action == Action.YES) "yes" else "no") +
            CashOutSuccessfulEvent(from, screen, historyItem, cashOutAmount).eventParameters
}
