package com.work.app.model

import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.filterChip.model.FilterChipParams

/**
 * ALL is the only unselected chip and shows a chevron. Every other value is selected and shows a
 * close icon. filterValue is always null, and every chip shares one filterKey.
 */
fun TimeFilter.toFilterChipParams(): FilterChipParams {
    val filterKey = "button:filter_time"
    return when (this) {
        // Its label is the generic for_time string, not ALL's empty uiValue.
        TimeFilter.ALL ->
            FilterChipParams(
                filterKey = filterKey,
                filterValue = null,
                text = R.string.for_time.toTextWrapper(),
                icon = R.drawable.ic_chevron_2,
                isSelected = false,
                withFullRoundCorners = true
            )
        // Each non-ALL label uses the same string resource as that entry's uiValue, so change both
        // together.
        TimeFilter.FOR_2H ->
            FilterChipParams(
                filterKey = filterKey,
                filterValue = null,
                text = R.string.filter_for_2h.toTextWrapper(),
                icon = R.drawable.ic_close_3,
                isSelected = true,
                withFullRoundCorners = true
            )
        TimeFilter.FOR_6H ->
            FilterChipParams(
                filterKey = filterKey,
                filterValue = null,
                text = R.string.filter_for_6h.toTextWrapper(),
                icon = R.drawable.ic_close_3,
                isSelected = true,
                withFullRoundCorners = true
            )
        TimeFilter.FOR_12H ->
            FilterChipParams(
                filterKey = filterKey,
                filterValue = null,
                text = R.string.filter_for_12h.toTextWrapper(),
                icon = R.drawable.ic_close_3,
                isSelected = true,
                withFullRoundCorners = true
            )
        TimeFilter.FOR_24H ->
            FilterChipParams(
                filterKey = filterKey,
                filterValue = null,
                text = R.string.filter_for_24h.toTextWrapper(),
                icon = R.drawable.ic_close_3,
                isSelected = true,
                withFullRoundCorners = true
            )
        TimeFilter.FOR_3D ->
            FilterChipParams(
                filterKey = filterKey,
                filterValue = null,
                text = R.string.filter_for_3d.toTextWrapper(),
                icon = R.drawable.ic_close_3,
                isSelected = true,
                withFullRoundCorners = true
            )
        TimeFilter.TODAY ->
            FilterChipParams(
                filterKey = filterKey,
                filterValue = null,
                text = R.string.filter_for_today.toTextWrapper(),
                icon = R.drawable.ic_close_3,
                isSelected = true,
                withFullRoundCorners = true
            )
        TimeFilter.FOR_WEEK ->
            FilterChipParams(
                filterKey = filterKey,
                filterValue = null,
                text = R.string.filter_for_week.toTextWrapper(),
                icon = R.drawable.ic_close_3,
                isSelected = true,
                withFullRoundCorners = true
            )
    }
}
