/*
 * Holds one odds value both as an exact BigDecimal and as three preset strings, with value
 * equality: two instances with the same four fields compare equal and hash alike. It can be
 * encoded with kotlinx.serialization, using BigDecimalSerializer for the number, and can also be
 * written through Java serialization.
 */
package com.work.api.model

import com.work.networkext.utils.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
class Coefficient(
    @Serializable(BigDecimalSerializer::class)
    val value: BigDecimal,
    val valueString: String,
    val uiDecimalValue: String,
    val uiFractionalValue: String
) : java.io.Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Coefficient) return false

        // BigDecimal equality also compares scale, so values 1.5 and 1.50 make two Coefficients
        // unequal even when every string matches.
        if (value != other.value) return false
        if (valueString != other.valueString) return false
        if (uiDecimalValue != other.uiDecimalValue) return false
        if (uiFractionalValue != other.uiFractionalValue) return false

        return true
    }

    override fun hashCode(): Int {
        // BigDecimal hashing also depends on scale, which keeps this hash consistent with equals.
        var result = value.hashCode()
        result = 31 * result + valueString.hashCode()
        result = 31 * result + uiDecimalValue.hashCode()
        result = 31 * result + uiFractionalValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "Coefficient(value=$value, valueString=$valueString, uiDecimalValue=$uiDecimalValue, uiFractionalValue=$uiFractionalValue)"
    }
}
