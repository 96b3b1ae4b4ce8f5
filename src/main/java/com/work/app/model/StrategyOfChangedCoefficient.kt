/*
 * Defines three coefficient-change strategies, each carrying a lowercase analytics string, plus a
 * lookup from text.
 */
package com.work.app.model

enum class StrategyOfChangedCoefficient(val analyticsValue: String) {
    NONE(analyticsValue = "none"),
    ONLY_INCREASED(analyticsValue = "only_increased"),
    ALL(analyticsValue = "all");

    companion object {
        fun ofString(value: String?): StrategyOfChangedCoefficient? {
            // Matches the enum name ignoring case, so "all" or "ALL" gives ALL; null or unknown
            // text returns null.
            return entries.find { it.name.equals(value, true) }
        }
    }
}
