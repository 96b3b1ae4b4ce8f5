/*
 * Holds the coefficient bounds: a fixed minimum parsed from "1.01", and a maximum that only this
 * object can reassign.
 */
package com.work.api.model

import com.work.api.ext.toCoefficient
import java.math.BigDecimal

public object ApiConstants {
    public val MIN_COEFFICIENT: Coefficient = "1.01".toCoefficient()

    public var MAX_COEFFICIENT: BigDecimal = BigDecimal("2000")
        private set
}
