/*
 * Converts a payments response into payment models sorted by display order. Each keyed method
 * entry becomes a PaymentDTO with an image URL joined to the given base and min and max amounts
 * parsed from free text. A null method map yields an empty list.
 */
package com.work.api.mapper

import com.work.api.model.PaymentDTO
import com.work.api.model.PaymentDirection
import com.work.api.response.PaymentsResponse
import java.math.BigDecimal

fun PaymentsResponse.toPayments(
    url: String,
    paymentDirection: PaymentDirection,
): List<PaymentDTO> = methods
    ?.map { (key, item) ->
        val imagePath = item.imageUrlPath?.takeIf { it.isNotBlank() }
        val descriptionMethod = item.additionalText?.takeIf { it.isNotBlank() }
        // Order is scaled by ten, so "3" becomes 30; a missing or non-numeric order becomes 0 and
        // sorts first.
        PaymentDTO(
            id = key,
            name = item.name.orEmpty(),
            order = (item.order?.toIntOrNull() ?: 0) * 10,
            imageUrl = imagePath?.let {
                // Slashes are trimmed on both sides, so "base/" and "/img.png" join as
                // "base/img.png" with exactly one slash.
                url.removeSuffix("/") + '/' + it.removePrefix("/")
            },
            bonusText = item.bonusText?.takeIf { it.isNotBlank() },
            minAmount = item.minText.parseAmount(),
            maxAmount = item.maxText.parseAmount(),
            direction = paymentDirection,
            alertText = item.alertText.orEmpty(),
            description = descriptionMethod.orEmpty(),
            additionalLink = item.additionalLink
        )
    }
    ?.sortedBy { payment: PaymentDTO ->
        payment.order
    }
    .orEmpty()

/**
 * At each position the decimal alternative is tried first, so "1.5" matches whole rather than as
 * "1".
 */
private val numberRegex: Regex = "(\\d+\\.\\d+)|(\\d+)".toRegex()

/**
 * Spaces are removed and commas become dots before the first number is taken, so "min 1 000,50"
 * gives 1000.50. Null input or text without digits gives null.
 */
private fun String?.parseAmount(): BigDecimal? = this
    ?.replace(" ", "")
    ?.replace(",", ".")
    ?.let(numberRegex::find)
    ?.value
    ?.let {
        try {
            BigDecimal(it)
        } catch (e: Throwable) {
            null
        }
    }
