package com.work.app.repository

import com.work.app.model.Payment

interface PaymentsRepository {
    /**
     * Single submit call; the result is the payment page URL the API formed.
     */
    suspend fun submitPayment(payment: Payment): String
}
