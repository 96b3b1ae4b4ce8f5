/*
 * Defines the time filter choices, each with a display label and an analytics value, both empty or
 * null for ALL, and converts each choice to an hour offset.
 */
package com.work.app.model

import com.olimp.app.R
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import java.util.Calendar

enum class TimeFilter(
    val uiValue: TextWrapper,
    val analyticsValue: String?
) {
    ALL(
        uiValue = EmptyTextWrapper,
        analyticsValue = null
    ),
    TODAY(
        uiValue = R.string.filter_for_today.toTextWrapper(),
        analyticsValue = "TODAY"
    ),
    FOR_2H(
        uiValue = R.string.filter_for_2h.toTextWrapper(),
        analyticsValue = "FOR_2H"
    ),
    FOR_6H(
        uiValue = R.string.filter_for_6h.toTextWrapper(),
        analyticsValue = "FOR_6H"
    ),
    FOR_12H(
        uiValue = R.string.filter_for_12h.toTextWrapper(),
        analyticsValue = "FOR_12H"
    ),
    FOR_24H(
        uiValue = R.string.filter_for_24h.toTextWrapper(),
        analyticsValue = "FOR_24H"
    ),
    FOR_3D(
        uiValue = R.string.filter_for_3d.toTextWrapper(),
        analyticsValue = "FOR_3D"
    ),
    FOR_WEEK(
        uiValue = R.string.filter_for_week.toTextWrapper(),
        analyticsValue = "FOR_WEEK"
    );

    /**
     * Returns a fixed number of hours for every value except TODAY. For example, ALL gives 0,
     * FOR_3D gives 72 and FOR_WEEK gives 168.
     */
    fun calculateOffsetHours(): Int = when (this) {
        ALL -> 0
        TODAY -> {
            // Counts the whole hours from the device's current hour up to 23. At 14:xx this gives
            // 9, and at 22:xx it gives 1. At 23:xx it gives 0, which the next line raises to 1, so
            // TODAY never returns 0.
            val hours: Int = 23 - Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            if (hours < 1) 1 else hours
        }
        FOR_2H -> 2
        FOR_6H -> 6
        FOR_12H -> 12
        FOR_24H -> 24
        FOR_3D -> 72
        FOR_WEEK -> 168
    }
}
