/*
 * Turns a match timestamp into display text: a localized relative-day template with the time
 * filled in, or the full date and time for any other day. Strings are resolved against the Context
 * the caller passes in.
 */
package com.work.app.ui.common.other

import android.content.Context
import com.olimp.app.R
import com.work.app.other.resolveContextString
import com.work.app.util.DateUtils
import com.work.app.util.createDateFormat
import com.work.app.util.formatDate

class MatchDateFormatter {

    private val timeFormat = createDateFormat("HH:mm")
    private val dateFormat = createDateFormat("dd.MM.yyyy")
    private val dateTimeFormat = createDateFormat("dd.MM.yyyy HH:mm")

    fun formatMatchDate(context: Context, time: Long): String {
        // Only the three relative types use a template; every other type returns
        // dateTimeFormat.format(time) directly rather than going through the formatDate extension
        // used for the time part.
        val date = when (DateUtils.getDateType(dateFormat, time)) {
            DateUtils.DateType.YESTERDAY -> R.string.format_yesterday_at.resolveContextString(context)
            DateUtils.DateType.TODAY -> R.string.format_today_at.resolveContextString(context)
            DateUtils.DateType.TOMORROW -> R.string.format_tomorrow_at.resolveContextString(context)
            else -> return dateTimeFormat.format(time)
        }
        // Fills each [TIME] placeholder with hours and minutes, so 9:30 am gives 09:30.
        return date.replace("[TIME]", time.formatDate(timeFormat))
    }
}
