/*
 * Wraps a single redirect setting in a java.io.Serializable value whose equality, hash and text
 * form depend only on that setting.
 */
package com.work.app.remote.model

import java.io.Serializable

class AdditionalRegisterSettings(
    val redirectAfterRegistration: RedirectAfterRegistration
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdditionalRegisterSettings) return false

        if (redirectAfterRegistration != other.redirectAfterRegistration) return false

        return true
    }

    /**
     * Reuses the wrapped value's hash directly, which matches equals because equals also compares
     * only that value.
     */
    override fun hashCode(): Int {
        return redirectAfterRegistration.hashCode()
    }

    override fun toString(): String {
        return "AdditionalRegisterSettings(redirectAfterRegistration=$redirectAfterRegistration)"
    }
}
