/*
 * Exposes the PaymentExecutor registered in Koin to module-internal callers.
 */
package com.work.app.model

import com.work.app.other.PaymentExecutor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object PaymentsKoinHelper : KoinComponent {
    // Resolved from Koin anew on every call.
    internal fun getPaymentExecutor(): PaymentExecutor {
        // The delegate is lazy, so the lookup happens on the read below.
        val paymentExecutor: PaymentExecutor by inject()
        return paymentExecutor
    }
}
