/*
 * Serializable payment method description holding display text, optional amount limits and whether
 * it serves deposits or withdrawals.
 */
package com.work.api.model

import java.io.Serializable
import java.math.BigDecimal

data class PaymentDTO(
    val id: String,
    val name: String,
    val order: Int,
    val imageUrl: String?,
    val bonusText: String?,
    val minAmount: BigDecimal?,
    val maxAmount: BigDecimal?,
    val direction: PaymentDirection,
    val alertText: String,
    val description: String,
    val additionalLink: String?
) : Serializable
