/*
 * Converts a raw amount string to a BigDecimal, where unparseable or null input always yields
 * zero.
 */
package com.work.api.mapper

import java.math.BigDecimal

internal fun parseScaledDecimal(scale: Int, raw: String?): BigDecimal {
    if (raw == null) return BigDecimal.ZERO
    val normalized = raw.replace(",", ".")
    if (normalized.contains(".") || scale <= 0) {
        return normalized.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    return try {
        // A plain integer is read in minor units, so with scale 2 the string "12345" becomes
        // 123.45.
        BigDecimal(raw).movePointLeft(scale).toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
    } catch (_: NumberFormatException) {
        normalized.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }
}
