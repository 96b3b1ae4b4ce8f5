/*
 * Analytics event for a successfully started payment, passing amount and currency exactly as the
 * caller's strings, along with the payment's id.
 */
package com.work.app.report.event.payments

import com.work.app.model.Payment
import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class InitiatePaymentSuccessEvent(
    private val amount: String,
    private val payment: Payment,
    private val currency: String
) : BaseEvent() {
    private val eventName = "initiate_payment_success"

    override val name: String get() = eventName

    /**
     * Only paymentId is read from payment; no other field of it is reported.
     */
    override val eventParameters: Map<String, Serializable?> get() =
        mapOf(
            "amount" to amount,
            "payment_id" to payment.paymentId,
            "currency" to currency
        )
}
