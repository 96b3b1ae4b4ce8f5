package com.work.app.model

import java.io.Serializable

/**
 * The derived ids live outside the constructor, so equals, copy and destructuring ignore them.
 */
data class LocalFavouritePayment(
    val depositPayment: Payment?,
    val withdrawalPayment: Payment?,
) : Serializable {

    // Ids are only set for payments used at least three times
    val depositPaymentId: String? = depositPayment?.takeIf { it.count >= 3 }?.id
    val withdrawalPaymentId: String? = withdrawalPayment?.takeIf { it.count >= 3 }?.id

    data class Payment(
        val id: String,
        val count: Int,
    ) : Serializable
}
