/*
 * Gives a coefficient's display text, fractional or decimal; the property form follows
 * Global.isFractionalCoefficients.
 */
package com.work.app.model

import com.work.api.model.Coefficient

val Coefficient.uiValue: String
    get() = uiValue(Global.isFractionalCoefficients)

fun Coefficient.uiValue(isFractionalCoefficients: Boolean) =
    when (isFractionalCoefficients) {
        true -> uiFractionalValue
        false -> uiDecimalValue
    }
