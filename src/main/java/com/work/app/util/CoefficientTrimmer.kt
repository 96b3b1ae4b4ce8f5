/*
 * Adjusts a stake's coefficient according to the user's trimming settings. trimStake picks one
 * rule, rounds the result to two decimals with roundCoefficient, and, for the two correction
 * rules, floors it with trimCoefficient. It then returns a copy of the stake with the new value.
 */
package com.work.app.util

import com.work.api.ext.toCoefficient
import com.work.api.model.Coefficient
import com.work.api.model.Stake
import com.work.api.model.UserTrimmingInfo
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Values below 1.01 are raised to 1.01. Other values are rounded HALF_UP through their decimal
 * string, so 1.005 becomes 1.01.
 */
fun Double.roundCoefficient(): Double =
    if (this < 1.01) 1.01
    else BigDecimal("$this").setScale(2, RoundingMode.HALF_UP).toDouble()

// Floors a two-decimal coefficient (from 1.1 up) to a multiple of 0.05
fun Double.trimCoefficient(): BigDecimal {
    val format = BigDecimal("$this").formatPlain()
    // Only exactly-two-decimal values not ending in 0 or 5 are cut. For 1.87 the last digit 7 is
    // above 5, so the result is 1.85, while 1.83 becomes 1.8.
    if (format.takeLast(1) != "5" && format.takeLast(1) != "0" && format.indexOf('.') + 3 == format.length && this >= 1.1) {
        val finish = when {
            Integer.parseInt(format.takeLast(1)) > 5 -> "5"
            else -> ""
        }
        return BigDecimal(format.dropLast(1) + finish)
    } else return BigDecimal("$this")
}

fun Stake.trimStake(info: UserTrimmingInfo): Stake {
    var newCoeff: Coefficient = coefficient
    val coefficient = coefficient.value.toDouble()
    val percent = info.percent
    val useSoftTrim = info.correctKoef
    val useStrongTrim = info.softCorrectKoef
    val overtrimKoef = info.doubleCorrectKoef
    // The first matching branch wins, and a positive percent beats both flags. With percent 950
    // and coefficient 2.0 the result is 1.9, with no 0.05 floor. If no branch matches, the
    // coefficient is unchanged.
    when {
        percent != null && percent > 0 -> {
            val likePercents = (coefficient * percent / 1000.0).roundCoefficient()
            val likeCoef = likePercents.toString().toBigDecimal()
            newCoeff = likeCoef!!.toCoefficient()
        }
        useStrongTrim && !useSoftTrim -> {
            // Takes 3% off and then floors, for example 2.0 becomes 1.94 and then 1.9.
            val likeSoftSoftCoef = (coefficient - coefficient * 0.03)
                .roundCoefficient()
                .trimCoefficient()
            newCoeff = likeSoftSoftCoef.toCoefficient()
        }
        useSoftTrim -> {
            // Removes 30% of the margin above 1, so 2.0 becomes 1.7. If doubleCorrectKoef is set,
            // half of the remaining margin is also removed, giving 1.35.
            var likeSoftCoef = (coefficient - ((coefficient - 1) * 0.3)).roundCoefficient()
            if (overtrimKoef)
                likeSoftCoef = (likeSoftCoef - ((likeSoftCoef - 1.0) * 0.5)).roundCoefficient()

            newCoeff = likeSoftCoef.trimCoefficient().toCoefficient()
        }
    }
    return copy(coefficient = newCoeff)
}
