/*
 * Builds the analytics event for the cancel click on a pending payment, taking direction and
 * amount from the transaction and the screen's analytics value.
 */
package com.work.app.report.event.payments

import com.work.api.model.Transaction
import com.work.app.model.Screen
import com.work.app.model.paymentDirection
import com.work.app.report.event.BaseEvent
import com.work.app.util.formatPlain
import java.io.Serializable

data class CancelTransactionStep1Event(
    private val screen: Screen,
    private val transaction: Transaction
) : BaseEvent() {
    private val eventName = "click_payment_pending_step_1"

    override val name: String get() = eventName

    /**
     * Status is always in_process here; amount is made absolute before formatting, so -25 and 25
     * report the same value.
     */
    override val eventParameters: Map<String, Serializable?> get() =
        mapOf(
            "type" to transaction.paymentDirection.name.lowercase(),
            "action" to "cancel",
            "screen" to screen.analyticsValue,
            "status" to "in_process",
            "amount" to transaction.amount.abs().formatPlain()
        )
}
