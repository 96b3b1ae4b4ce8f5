/*
 * Carries the settings for an unavailable-app screen (three optional text wrappers, an optional
 * button URL and a flag) and compares, hashes and prints them by value over all five properties.
 */
package com.work.app.remote.model

import com.work.app.model.textWrapper.TextWrapper

class UnavailableAppScreenSettings(
    val bodyTW: TextWrapper?,
    val titleTW: TextWrapper?,
    val buttonTW: TextWrapper?,
    val buttonUrl: String?,
    val isLottieVisible: Boolean,
) {
    /**
     * Two instances are equal only when all five properties match; the text wrappers compare
     * through their own equals, and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnavailableAppScreenSettings) return false

        if (bodyTW != other.bodyTW) return false
        if (titleTW != other.titleTW) return false
        if (buttonTW != other.buttonTW) return false
        if (buttonUrl != other.buttonUrl) return false
        if (isLottieVisible != other.isLottieVisible) return false

        return true
    }

    /**
     * Mixes the same five properties as equals with the factor 31, counting a null as 0, so equal
     * instances always get the same hash.
     */
    override fun hashCode(): Int {
        var result = bodyTW?.hashCode() ?: 0
        result = 31 * result + (titleTW?.hashCode() ?: 0)
        result = 31 * result + (buttonTW?.hashCode() ?: 0)
        result = 31 * result + (buttonUrl?.hashCode() ?: 0)
        result = 31 * result + isLottieVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "UnavailableAppScreenSettings(" +
                "bodyTW=$bodyTW, " +
                "titleTW=$titleTW, " +
                "buttonTW=$buttonTW, " +
                "buttonUrl=$buttonUrl, " +
                "isLottieVisible=$isLottieVisible" +
                ")"
    }
}
