/*
 * Holds a proxy address: value is the address used, uiValue is the text shown, and isEncrypted
 * marks which form the user entered.
 */
package com.work.app.model

import java.io.Serializable

class ProxyUrl(
    val value: String,
    val uiValue: String,
    val isEncrypted: Boolean
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProxyUrl) return false

        if (value != other.value) return false
        if (uiValue != other.uiValue) return false
        // All three fields count, so the same address entered plainly and entered encrypted gives
        // unequal objects.
        return isEncrypted == other.isEncrypted
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + uiValue.hashCode()
        result = 31 * result + isEncrypted.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProxyUrl(value=$value, uiValue=$uiValue, isEncrypted=$isEncrypted)"
    }
}
