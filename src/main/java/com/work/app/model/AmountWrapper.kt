/*
 * Holds a rounded BigDecimal together with its plain-string form. createFrom rounds with the given
 * UserRounder and formats that same rounded value, so both fields describe one number. equals and
 * hashCode combine both fields.
 */
package com.work.app.model

import com.work.app.uiCore.UserRounder
import com.work.app.util.formatPlain
import java.math.BigDecimal

class AmountWrapper constructor(val amountBd: BigDecimal, val amountStr: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmountWrapper) return false

        // BigDecimal equality counts scale, so 1.0 and 1.00 are unequal here.
        if (amountBd != other.amountBd) return false
        if (amountStr != other.amountStr) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amountBd.hashCode()
        result = 31 * result + amountStr.hashCode()
        return result
    }

    override fun toString(): String {
        return "AmountWrapper(amountBd=$amountBd, amountStr=$amountStr)"
    }

    companion object {
        fun createFrom(amountBd: BigDecimal, userRounder: UserRounder): AmountWrapper {
            // with(UserRounder) brings roundToDecimals into scope as an extension.
            val numb = with(UserRounder) { amountBd.roundToDecimals(userRounder) }
            return AmountWrapper(
                numb,
                numb.formatPlain(),
            )
        }
    }
}
