/*
 * Reports the yes or no answer to cancelling a pending payment as "click_payment_pending_step_2".
 * The map is rebuilt from screen, action and transaction on each read.
 */
package com.work.app.report.event.payments

import com.work.api.model.Transaction
import com.work.app.model.Screen
import com.work.app.model.paymentDirection
import com.work.app.report.event.BaseEvent
import com.work.app.util.formatPlain
import java.io.Serializable

/**
 * The answer to the cancel prompt that CancelTransactionStep1Event opened, with the same fields.
 */
data class CancelTransactionStep2Event(
    private val screen: Screen,
    private val action: Action,
    private val transaction: Transaction
) : BaseEvent() {

    enum class Action { YES, NO }

    override val name: String get() = "click_payment_pending_step_2"

    /**
     * "type" is the payment direction in lower case, and status is always "in_process". amount is
     * the absolute value passed through formatPlain, so an amount of -150 is sent as 150.
     */
    override val eventParameters: Map<String, Serializable?> get() =
        mapOf(
            "type" to transaction.paymentDirection.name.lowercase(),
            "action" to action.name.lowercase(),
            "screen" to screen.analyticsValue,
            "status" to "in_process",
            "amount" to transaction.amount.abs().formatPlain()
        )
}
