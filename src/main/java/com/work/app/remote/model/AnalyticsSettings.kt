/*
 * Maps each analytics type to a set of allowed screen names and compares instances by that map's
 * content, so neither set element order nor map entry order affects equality.
 */
package com.work.app.remote.model

import com.work.app.report.AnalyticsType

class AnalyticsSettings(
    val allowedScreensSettings: Map<AnalyticsType, Set<String>>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsSettings) return false

        if (allowedScreensSettings != other.allowedScreensSettings) return false

        return true
    }

    override fun hashCode(): Int {
        return allowedScreensSettings.hashCode()
    }

    override fun toString(): String {
        return "AnalyticsSettings(allowedScreensSettings=$allowedScreensSettings)"
    }
}
