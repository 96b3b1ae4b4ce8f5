/*
 * Pairs a secret identifier with a PIN timestamp in a value object that works with both
 * serialization mechanisms.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
class SecretSaveId(
    val secretId: SecretId,
    val pinTimestamp: Long,
) : java.io.Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecretSaveId) return false

        if (secretId != other.secretId) return false
        if (pinTimestamp != other.pinTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = secretId.hashCode()
        // Hashing combines both fields with multiplier 31, so objects that are equal by equals
        // always get equal hashes.
        result = 31 * result + pinTimestamp.hashCode()
        return result
    }

    override fun toString(): String = "SecretSaveId(secretId=$secretId, pinTimestamp=$pinTimestamp)"
}
