/*
 * Match card layouts, each with a lowercase analytics label.
 */
package com.work.app.model

enum class UIMatchCardType(val analyticsValue: String) {
    MODERN(analyticsValue = "modern"),
    CLASSIC(analyticsValue = "classic"),
    COMPACT(analyticsValue = "compact");

    companion object {
        /**
         * Returns null for a null name or one matching no constant exactly; valueOf is
         * case-sensitive, so "modern" gives null.
         */
        fun tryValueOf(name: String?): UIMatchCardType? {
            name ?: return null
            return try {
                valueOf(name)
            } catch (e: Throwable) {
                return null
            }
        }
    }
}
