/*
 * A string identifier wrapped in a value class that works with both kotlinx.serialization and Java
 * serialization; equality and hashing depend only on the wrapped string.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
class SecretId(
    val value: String,
) : java.io.Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecretId) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "SecretId(value=$value)"

    companion object {
        private val empty = SecretId("")
    }
}
