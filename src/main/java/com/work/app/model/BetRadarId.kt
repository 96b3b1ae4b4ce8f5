/*
 * Serializable identifier pairing a numeric id with two subscription flags, with hand-written
 * value equality over all three private fields.
 */
package com.work.app.model

import java.io.Serializable

class BetRadarId(
    private val betRadarId: Long,
    private val canLiteSubscription: Boolean,
    private val canFullSubscription: Boolean,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BetRadarId) return false
        if (betRadarId != other.betRadarId) return false
        if (canLiteSubscription != other.canLiteSubscription) return false
        if (canFullSubscription != other.canFullSubscription) return false

        return true
    }

    /**
     * Uses the standard 31-multiplier hash over the same three fields equals compares, so equal
     * instances always hash equally.
     */
    override fun hashCode(): Int {
        var result = betRadarId.hashCode()
        result = 31 * result + canLiteSubscription.hashCode()
        result = 31 * result + canFullSubscription.hashCode()
        return result
    }

    /**
     * Exposes the private fields for logging in data-class style.
     */
    override fun toString(): String {
        return "BetRadarId(betRadarId=$betRadarId, canLiteSubscription=$canLiteSubscription, canFullSubscription=$canFullSubscription)"
    }
}
