/*
 * Reports a finished registration with login, currency and an optional promo code. A null promo
 * code stays in the map as a null value.
 */
package com.work.app.report.event

import java.io.Serializable

class RegistrationCompletedEvent(
    val login: String,
    val currency: String,
    val promoCode: String?,
) : BaseEvent() {

    /**
     * This value is fixed rather than taken from the constructor, so the type parameter always
     * carries the PHONE value.
     */
    private val registrationBy = RegistrationBy.PHONE

    override val name = "registration_completed"

    override val eventParameters: Map<String, Serializable?> get() {
        return mapOf(
            "type" to registrationBy.analyticsValue,
            "login" to login,
            "currency" to currency,
            "promo_code" to promoCode,
        )
    }
}
