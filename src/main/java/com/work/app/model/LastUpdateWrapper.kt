/*
 * Serializable pairing of an optional LastUpdate with a flag for whether a loading state should be
 * emitted. Equality uses both fields. The default has no timestamp and asks for loading.
 */
package com.work.app.model

import java.io.Serializable

class LastUpdateWrapper(
    val lastUpdate: LastUpdate?,
    val emitLoading: Boolean
): Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastUpdateWrapper) return false

        if (lastUpdate != other.lastUpdate) return false
        if (emitLoading != other.emitLoading) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lastUpdate?.hashCode() ?: 0
        result = 31 * result + emitLoading.hashCode()
        return result
    }

    override fun toString(): String {
        return "LastUpdateWrapper(lastUpdate=$lastUpdate, emitLoading=$emitLoading)"
    }

    companion object {
        val default = LastUpdateWrapper(null,true)
    }
}
