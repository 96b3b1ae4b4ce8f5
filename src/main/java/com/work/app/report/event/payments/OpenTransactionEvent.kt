/*
 * Analytics event for opening a transaction, sent under the same event name as the cancel step-one
 * event, with action set to open to tell them apart.
 */
package com.work.app.report.event.payments

import com.work.api.model.Transaction
import com.work.app.model.Screen
import com.work.app.model.paymentDirection
import com.work.app.report.event.BaseEvent
import com.work.app.util.formatPlain
import java.io.Serializable

data class OpenTransactionEvent(
    private val screen: Screen,
    private val transaction: Transaction
) : BaseEvent() {

    private val eventName: String = "click_payment_pending_step_1"

    override val name: String get() = eventName

    /**
     * Status is in_process only while the transaction is unfinished, otherwise null with the key
     * kept; amount is sent as an absolute value.
     */
    override val eventParameters: Map<String, Serializable?> get() =
        mapOf(
            "type" to transaction.paymentDirection.name.lowercase(),
            "action" to "open",
            "screen" to screen.analyticsValue,
            "status" to transaction.takeUnless { it.isFinished }?.let { "in_process" },
            "amount" to transaction.amount.abs().formatPlain(),
        )

}
