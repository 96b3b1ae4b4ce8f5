package com.work.api.ext

import com.work.api.model.Coefficient
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow

/**
 * Extension function for [BigDecimal] to round a number to two decimal places
 *
 * @receiver [BigDecimal]
 * @return A [BigDecimal] rounded to two decimal places
 */
internal fun BigDecimal.roundToTwoDecimals(): BigDecimal {
    // Rounding applies to the exact decimal value of the receiver.
    val bigDecimal2 = this
    return bigDecimal2.setScale(2, RoundingMode.HALF_UP)
}

/**
 * Utility method for reducing fractions
 *
 * @param numerator - numerator of the fraction
 * @param denominator - denominator of the fraction
 * @return [Pair] of reduced fraction numerator and denominator
 */
private fun reduceFraction(numerator: Int, denominator: Int): Pair<Int, Int> {
    // A single pass divides by each i only once, so repeated factors can remain: 25/100 becomes
    // 5/20. If either part is below 2 the range is empty and the pair is returned unchanged.
    val smallerPartOfFraction = minOf(numerator, denominator)
    var dividingNumerator = numerator
    var dividingDenominator = denominator
    for (i in 2..smallerPartOfFraction) {
        if (dividingNumerator % i == 0 && dividingDenominator % i == 0) {
            dividingNumerator /= i
            dividingDenominator /= i
        }
    }

    return dividingNumerator to dividingDenominator
}

/**
 * Extension function for [BigDecimal] to get [Coefficient] object
 *
 * @receiver [BigDecimal]
 * @return [Coefficient] object
 */
internal fun BigDecimal.toCoefficient(): Coefficient {
    val calculationPrecision = 2
    val number = roundToTwoDecimals()
    // Zero is printed as "0". toPlainString avoids exponent form, so 100 prints as "100", not
    // "1E+2".
    val coefficientString = (if (number.signum() == 0) BigDecimal.ZERO else number.stripTrailingZeros()).toPlainString()
    // A whole value gets ".0", e.g. "2" becomes "2.0".
    val otherString = if (coefficientString.contains(".")) coefficientString else "$coefficientString.0"

    val otherFraction = if (number.signum() == 0) {
        "0"
    } else {
        // The fraction is built from the value minus one: 2.50 gives 150/100, then 3/2.
        val decimalPart = number.subtract(BigDecimal.ONE)

        val scale = 10.0.pow(calculationPrecision.toDouble()).toInt()
        val scaledDecimalPart = decimalPart.roundToTwoDecimals()
        val multiplier = BigDecimal.valueOf(scale.toLong())
        // After two-decimal rounding, times 100 is whole, so toInt drops nothing.
        val multipliedDecimalPart = scaledDecimalPart.multiply(multiplier)
        // Reduce repeatedly until the fraction no longer changes
        var fraction = reduceFraction(multipliedDecimalPart.toInt(), scale)
        // Repeats until stable, e.g. 25/100 goes to 5/20 and then to 1/4.
        do {
            val (previousNumerator, previousDenominator) = fraction
            fraction = reduceFraction(previousNumerator, previousDenominator)
        } while (previousNumerator != fraction.first || previousDenominator != fraction.second)
        val (first, second) = fraction
        "$first/$second"
    }

    // value keeps the unrounded receiver; only the strings are rounded.
    return Coefficient(
        value = this,
        valueString = coefficientString,
        uiDecimalValue = otherString,
        uiFractionalValue = otherFraction
    )
}
