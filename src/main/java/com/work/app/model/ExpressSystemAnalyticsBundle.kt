/*
 * Serializable pair of the source screen and the current screen for express system analytics,
 * compared by value in the way a data class would be.
 */
package com.work.app.model

import java.io.Serializable

class ExpressSystemAnalyticsBundle(
    val from: Screen?,
    val screen: Screen,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpressSystemAnalyticsBundle) return false

        if (from != other.from) return false
        if (screen != other.screen) return false

        return true
    }

    /**
     * Standard 31-multiplier hash that agrees with equals; a null from contributes 0.
     */
    override fun hashCode(): Int {
        var result = from?.hashCode() ?: 0
        result = 31 * result + screen.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExpressSystemAnalyticsBundle(from=$from, screen=$screen)"
    }
}
