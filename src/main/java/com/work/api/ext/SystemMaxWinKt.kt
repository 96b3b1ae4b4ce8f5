/*
 * Estimates the maximum payout of a system bet: the stake times the mean of capped odds products
 * over every objective-sized combination of the bankerCount coefficients. A non-positive sum or
 * count, an objective above bankerCount, or a mismatched coefficient list gives zero. Combinations
 * are generated in lexicographic index order, and the payout is truncated to cents.
 */
package com.work.api.ext

import com.work.api.model.ApiConstants
import java.math.BigDecimal
import java.math.RoundingMode

internal fun systemMaxWin(
    objective: Int,
    bankerCount: Int,
    sum: BigDecimal,
    coefficients: ArrayList<BigDecimal>
): BigDecimal {
    if (sum <= BigDecimal.ZERO) {
        return BigDecimal.ZERO
    }

    if (bankerCount <= 0 || objective <= 0) {
        return BigDecimal.ZERO
    }

    if (objective > bankerCount) {
        return BigDecimal.ZERO
    }

    if (coefficients.size != bankerCount) {
        return BigDecimal.ZERO
    }

    val variations = mutableListOf<List<Int>>()

    var currentVariation: MutableList<Int> = (0 until objective).toMutableList()
    variations.add(currentVariation.toList())

    while (true) {
        val lastIndex = objective - 1

        // Finds the rightmost index still below its maximum, bankerCount − objective + i; for
        // example, choosing 2 of 4 turns [0,3] into [1,2].
        val nextDigitIndex = run {
            for (i in lastIndex downTo 0) {
                val constrainCheckValue = bankerCount - 1 - (lastIndex - i)
                if (currentVariation[i] != constrainCheckValue) {
                    return@run i
                }
            }

            -1
        }

        if (nextDigitIndex == -1) {
            break
        }

        val nextVariation = currentVariation.toMutableList().apply {
            ++this[nextDigitIndex]
            for (i in nextDigitIndex + 1 until objective) {
                this[i] = this[i - 1] + 1
            }
        }
        variations.add(nextVariation)

        currentVariation = nextVariation
    }

    var totalMaxWinCoefficient: BigDecimal = BigDecimal.ZERO
    for (variation in variations) {
        val maxWinCoefficient = variation.fold(BigDecimal.ONE) { acc, nextIndex ->
            acc * (coefficients[nextIndex])
        }

        val appliedMaxWinCoefficient = if (maxWinCoefficient > ApiConstants.MAX_COEFFICIENT) {
            ApiConstants.MAX_COEFFICIENT
        } else {
            maxWinCoefficient
        }

        totalMaxWinCoefficient += appliedMaxWinCoefficient
    }

    // The average keeps the total's scale, rounded half-even.
    val avgMaxWinCoefficient = totalMaxWinCoefficient.divide(
        BigDecimal(variations.size),
        RoundingMode.HALF_EVEN
    )

    // Scaling by 100 and truncating through toBigInteger drops digits past cents, so 12.349
    // becomes 12.34 before the Double round-trip.
    return BigDecimal.valueOf(
        (sum * avgMaxWinCoefficient * BigDecimal(100))
            .toBigInteger()
            .toDouble()
            .div(100)
    )
}
