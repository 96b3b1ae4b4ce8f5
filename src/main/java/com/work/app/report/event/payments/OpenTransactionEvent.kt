package com.work.app.report.event.payments

import com.work.api.model.Transaction
import com.work.app.model.Screen
import com.work.app.model.getPaymentDirection
import com.work.app.report.event.BaseEvent
import com.work.app.util.formatPlain
import java.io.Serializable

data class OpenTransactionEvent(
    private val screen: Screen,
    private val transaction: Transaction
) : BaseEvent() {

    /**
     * Same name as CancelTransactionStep1Event; the action value tells open from cancel.
     */
    private val eventName: String = "click_payment_pending_step_1"

    override fun getName(): String = eventName

    /**
     * status is in_process only while the transaction is unfinished and null once finished. amount
     * drops its sign.
     */
    override val eventParameters: Map<String, Serializable?> get() =
        mapOf(
            "type" to transaction.getPaymentDirection().name.lowercase(),
            "action" to "open",
            "screen" to screen.analyticsValue,
            "status" to transaction.takeUnless { it.isFinished() }?.let { "in_process" },
            "amount" to transaction.amount.abs().formatPlain(),
        )

}
