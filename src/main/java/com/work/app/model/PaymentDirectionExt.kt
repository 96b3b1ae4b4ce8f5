/*
 * Maps a direction string to DEPOSIT or WITHDRAWAL, ignoring case; any other value, including
 * null, gives null.
 */
package com.work.app.model

import com.work.api.model.PaymentDirection

fun String?.toPaymentDirection(): PaymentDirection? =
    when (this?.lowercase()) {
        "deposit" -> PaymentDirection.DEPOSIT
        "withdrawal" -> PaymentDirection.WITHDRAWAL
        else -> null
    }
