/*
 * Maps each TimeFilter to the parameters of its filter chip: a shared tag, a label, a trailing
 * icon and a selected flag. Every selected value reuses the same string resource as its uiValue in
 * TimeFilter. ALL instead gets a generic label because its uiValue is empty.
 */
package com.work.app.model

import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.filterChip.model.FilterChipParams

/**
 * ALL is the only unselected chip and shows a chevron. Every other value is selected and shows a
 * close icon. Every chip shares one tag.
 */
fun TimeFilter.toFilterChipParams(): FilterChipParams {
    val filterKey = "button:filter_time"
    // The when has no else branch and covers every enum value. Adding a TimeFilter value therefore
    // fails to compile until a chip is defined for it here.
    return when (this) {
        // Uses the for_time label rather than ALL's empty uiValue, so the chip still shows text
        // when no time filter applies.
        TimeFilter.ALL ->
            FilterChipParams(
                tag = filterKey,
                labelTW = R.string.for_time.toTextWrapper(),
                rightImageResId = R.drawable.ic_chevron_2,
                selected = false,
            )
        // Label resources must stay in step with the uiValue of the same TimeFilter value.
        // Otherwise the chip and other uses of uiValue will show different text.
        TimeFilter.FOR_2H ->
            FilterChipParams(
                tag = filterKey,
                labelTW = R.string.filter_for_2h.toTextWrapper(),
                rightImageResId = R.drawable.ic_close_3,
                selected = true,
            )
        TimeFilter.FOR_6H ->
            FilterChipParams(
                tag = filterKey,
                labelTW = R.string.filter_for_6h.toTextWrapper(),
                rightImageResId = R.drawable.ic_close_3,
                selected = true,
            )
        TimeFilter.FOR_12H ->
            FilterChipParams(
                tag = filterKey,
                labelTW = R.string.filter_for_12h.toTextWrapper(),
                rightImageResId = R.drawable.ic_close_3,
                selected = true,
            )
        TimeFilter.FOR_24H ->
            FilterChipParams(
                tag = filterKey,
                labelTW = R.string.filter_for_24h.toTextWrapper(),
                rightImageResId = R.drawable.ic_close_3,
                selected = true,
            )
        TimeFilter.FOR_3D ->
            FilterChipParams(
                tag = filterKey,
                labelTW = R.string.filter_for_3d.toTextWrapper(),
                rightImageResId = R.drawable.ic_close_3,
                selected = true,
            )
        // TODAY appears out of enum order. The order of branches has no effect, since each branch
        // matches exactly one value.
        TimeFilter.TODAY ->
            FilterChipParams(
                tag = filterKey,
                labelTW = R.string.filter_for_today.toTextWrapper(),
                rightImageResId = R.drawable.ic_close_3,
                selected = true,
            )
        TimeFilter.FOR_WEEK ->
            FilterChipParams(
                tag = filterKey,
                labelTW = R.string.filter_for_week.toTextWrapper(),
                rightImageResId = R.drawable.ic_close_3,
                selected = true,
            )
    }
}
