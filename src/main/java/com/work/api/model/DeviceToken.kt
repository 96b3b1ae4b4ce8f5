/*
 * Wraps one token string so it can be encoded with kotlinx.serialization or Java serialization and
 * compared by value. Equality, the hash code and toString all come straight from that string, so
 * two tokens with the same text are interchangeable as map keys.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

@Serializable
class DeviceToken(
    val value: String
) : java.io.Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceToken) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "DeviceToken(value=$value)"
    }
}
