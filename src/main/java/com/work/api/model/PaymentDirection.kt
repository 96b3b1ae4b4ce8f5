/*
 * Marks whether a payment method adds funds or takes them out.
 */
package com.work.api.model

enum class PaymentDirection {
    DEPOSIT,
    WITHDRAWAL
}
