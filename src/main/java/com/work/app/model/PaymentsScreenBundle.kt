/*
 * Holds headers and payment direction for the payments screen, serializable both ways.
 */
package com.work.app.model

import com.work.api.model.PaymentDirection
import kotlinx.serialization.Serializable

@Serializable
data class PaymentsScreenBundle (
        val headers: Map<String, String>,
        val paymentDirection: PaymentDirection
) : java.io.Serializable
