package com.work.app.repository

import com.work.app.model.Payment

interface PaymentsRepository {
    /**
     * Single submit call; the result is untyped Any?, so check it before use.
     */
    suspend fun submitPayment(payment: Payment): Any?
}
