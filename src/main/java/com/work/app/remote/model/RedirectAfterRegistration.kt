/*
 * Carries a redirect switch and an optional URL or deep link for kotlinx serialization; equals,
 * hashCode and toString treat both fields by value, as a data class would.
 */
package com.work.app.remote.model

import kotlinx.serialization.Serializable

@Serializable
class RedirectAfterRegistration(
    val isEnabled: Boolean,
    val urlOrDeeplink: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedirectAfterRegistration) return false

        if (isEnabled != other.isEnabled) return false
        if (urlOrDeeplink != other.urlOrDeeplink) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isEnabled.hashCode()
        // A null link adds 0, so two instances with null links hash alike, matching equals.
        result = 31 * result + (urlOrDeeplink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RedirectAfterRegistration(isEnabled=$isEnabled, urlOrDeeplink=$urlOrDeeplink)"
    }
}
