/*
 * Declares how payments for a given user and direction become app Payment values: either a list of
 * server payments, or a single payment from an id with a nullable result.
 */
package com.work.app.mapper

import com.work.api.model.PaymentDTO
import com.work.api.model.PaymentDirection
import com.work.app.model.DeeplinkAnalyticsBundle
import com.work.app.model.Payment
import com.work.app.model.User

interface PaymentsMapper {

    fun mapPayments(
        user: User,
        payments: List<PaymentDTO>,
        direction: PaymentDirection,
    ): List<Payment>

    fun mapPayment(
        user: User,
        id: String,
        direction: PaymentDirection,
        deeplinkAnalyticsBundle: DeeplinkAnalyticsBundle?,
    ): Payment?
}
