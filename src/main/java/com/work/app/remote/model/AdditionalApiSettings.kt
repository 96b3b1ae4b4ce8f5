/*
 * Holds extra remote API settings as an immutable value that is java.io.Serializable. Its
 * equality, hash and text form all cover the same four properties, and the three string settings
 * default to empty strings when omitted.
 */
package com.work.app.remote.model

import java.io.Serializable

class AdditionalApiSettings(
    val isSessionParameterAllowed: Boolean,
    val segmenterApiUrl: String = "",
    val segmenterApiKey: String = "",
    val jsCheckerApiUrl: String = ""
) : Serializable {

    /**
     * Two instances are equal only when every property matches, and a reference-identity check
     * short-circuits the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdditionalApiSettings) return false

        if (isSessionParameterAllowed != other.isSessionParameterAllowed) return false
        if (segmenterApiUrl != other.segmenterApiUrl) return false
        if (segmenterApiKey != other.segmenterApiKey) return false
        if (jsCheckerApiUrl != other.jsCheckerApiUrl) return false

        return true
    }

    /**
     * Folds the four property hashes with the multiply-by-31 pattern, so instances that are equal
     * under equals always share a hash.
     */
    override fun hashCode(): Int {
        var result = isSessionParameterAllowed.hashCode()
        result = 31 * result + segmenterApiUrl.hashCode()
        result = 31 * result + segmenterApiKey.hashCode()
        result = 31 * result + jsCheckerApiUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdditionalApiSettings(" +
                "isSessionParameterAllowed=$isSessionParameterAllowed, " +
                "segmenterApiUrl=$segmenterApiUrl, " +
                "segmenterApiKey=$segmenterApiKey, jsCheckerApiUrl=$jsCheckerApiUrl)"
    }
}
