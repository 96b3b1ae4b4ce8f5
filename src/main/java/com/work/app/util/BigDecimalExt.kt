/*
 * Turns BigDecimal amounts into display text. formatPlain gives a plain string without trailing
 * zeros, and formatGrouped gives a locale-based string with space grouping.
 */
package com.work.app.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Zero is mapped to BigDecimal.ZERO so every zero scale prints "0". Other values lose trailing
 * zeros, for example 1.50 gives "1.5" and 100 gives "100".
 */
fun BigDecimal.formatPlain(): String {
    return (if (signum() == 0) BigDecimal.ZERO else stripTrailingZeros()).toPlainString().let {
        when (it) {
            "0.00" -> "0"
            else -> it
        }
    }
}

/**
 * Uses a default-locale DecimalFormat with a space as the grouping separator, then turns commas
 * into dots, so a comma decimal separator shows as a dot.
 */
fun BigDecimal.formatGrouped(): String {
    val format = NumberFormat.getInstance() as DecimalFormat
    val symbols = format.decimalFormatSymbols
    symbols.groupingSeparator = ' '
    format.decimalFormatSymbols = symbols
    return format.format(this).replace(',', '.')
}
