/*
 * Plain holder of two URL strings, with equals and hashCode comparing both of them.
 */
package com.work.app.remote.model

class MatchAdditionalInfoSettings(
    val tagsUrl: String,
    val categoryHintsUrl: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchAdditionalInfoSettings) return false

        if (tagsUrl != other.tagsUrl) return false
        if (categoryHintsUrl != other.categoryHintsUrl) return false

        return true
    }

    /**
     * Folds tagsUrl and then categoryHintsUrl with the multiplier 31, matching the fields used in
     * equals.
     */
    override fun hashCode(): Int {
        var result = tagsUrl.hashCode()
        result = 31 * result + categoryHintsUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "MatchAdditionalInfoSettings(tagsUrl=$tagsUrl, categoryHintsUrl=$categoryHintsUrl)"
    }
}
