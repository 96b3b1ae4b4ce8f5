/*
 * Reports a tap on the floating action button, with type fixed to bonus and merged with the
 * caller's extra parameters. Equality, hashing and toString all use type and extras.
 */
package com.work.app.report.event.fab

import com.work.app.report.event.BaseEvent

import java.io.Serializable

class ClickFabEvent(
    private val extraParameters: Map<String, Serializable>
) : BaseEvent() {
    private val type = "bonus"
    override val name: String = "click_fab"

    override val eventParameters: Map<String, Serializable>
        get() {
            // The extras come second in the sum, so an extra keyed "type" replaces "bonus" in the
            // map that is sent.
            return mapOf("type" to type) + extraParameters
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickFabEvent) return false
        return type == other.type && extraParameters == other.extraParameters
    }

    /**
     * Combines the same two fields that equals compares, so equal events always hash alike.
     */
    override fun hashCode(): Int = type.hashCode() * 31 + extraParameters.hashCode()

    override fun toString(): String = "ClickFabEvent(type=$type, extraParameters=$extraParameters)"

}
