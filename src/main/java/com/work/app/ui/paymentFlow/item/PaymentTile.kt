/*
 * Holds one payment with its display order and favorite flag.
 */
package com.work.app.ui.paymentFlow.item

import com.work.app.model.Payment

data class PaymentTile(
    val uiOrder: Int,
    val payment: Payment,
    val isFavorite: Boolean
)
