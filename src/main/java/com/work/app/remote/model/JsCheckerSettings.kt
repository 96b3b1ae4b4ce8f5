/*
 * Serializable value holder that pairs an optional URL and an enabled flag with availability
 * conditions; equals, hashCode and toString are each built from all three constructor values, so
 * instances with equal fields compare and hash alike.
 */
package com.work.app.remote.model

import com.work.app.model.AvailabilityCondition
import java.io.Serializable

class JsCheckerSettings(
    val url: String?,
    val isEnabled: Boolean,
    val conditions: AvailabilityCondition
) : Serializable {

    /**
     * A null url equals only another null url; conditions are compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsCheckerSettings) return false

        if (url != other.url) return false
        if (isEnabled != other.isEnabled) return false
        if (conditions != other.conditions) return false

        return true
    }

    override fun hashCode(): Int {
        // A null url contributes 0, then each field is folded in with the multiplier 31, over the
        // same fields equals compares.
        var result = url?.hashCode() ?: 0
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + conditions.hashCode()
        return result
    }

    override fun toString(): String {
        return "JsCheckerSettings(url=$url, isEnabled=$isEnabled, conditions=$conditions)"
    }
}
