/*
 * Reports the third registration step with the currency code and a flag for whether a promo code
 * was given.
 */
package com.work.app.report.event

import com.work.app.model.BetCurrency
import java.io.Serializable

class RegistrationStep3Event(
    private val promoCode: String?,
    private val currency: BetCurrency,
) : BaseEvent() {

    override val name = "registration_step_3"

    override val eventParameters: Map<String, Serializable> get() {
        // The promo code itself is never sent. Null, empty or whitespace gives "empty", and
        // anything else gives "filled".
        return mapOf(
            "promo_code" to if (promoCode.isNullOrBlank()) "empty" else "filled",
            "currency" to currency.code,
        )
    }
}
