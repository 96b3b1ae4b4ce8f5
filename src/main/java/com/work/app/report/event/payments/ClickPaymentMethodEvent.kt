/*
 * Analytics event for choosing a payment method from a list, reporting its direction, position, id
 * and display name.
 */
package com.work.app.report.event.payments

import com.work.app.model.Payment
import com.work.app.model.getUiPaymentName
import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class ClickPaymentMethodEvent(
    private val uiOrder: Int,
    private val payment: Payment
) : BaseEvent() {
    private val eventName = "click_payment_method"

    override val name: String get() = eventName

    /**
     * order is one-based, so a uiOrder of 0 is sent as 1; a blank UI payment name is sent as null,
     * not an empty string.
     */
    override val eventParameters: Map<String, Serializable?> get() {
        return mapOf(
            "type" to payment.paymentDirection.name.lowercase(),
            "order" to uiOrder + 1,
            "payment_id" to payment.paymentId,
            "payment_name" to payment.getUiPaymentName().takeIf { it.isNotBlank() }
        )
    }
}
