/*
 * Saves a favourite payment as a code and a direction, and publishes the stored favourite as a
 * state flow that may be null.
 */
package com.work.app.storage

import com.work.api.model.PaymentDirection
import com.work.app.model.LocalFavouritePayment
import kotlinx.coroutines.flow.StateFlow

interface PaymentsStorage {
    val favouritePaymentFlow: StateFlow<LocalFavouritePayment?>

    fun saveFavouritePayment(
        paymentCode: String,
        direction: PaymentDirection
    )
}
