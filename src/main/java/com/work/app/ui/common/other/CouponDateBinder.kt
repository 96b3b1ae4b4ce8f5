/*
 * Formats a coupon timestamp as a localized yesterday, today or tomorrow label with the time
 * filled in, or as a full date and time otherwise. The three formats are created once per instance
 * and reused on every call.
 */
package com.work.app.ui.common.other

import com.olimp.app.R
import com.work.app.other.resolveContextString
import com.work.app.util.DateUtils
import com.work.app.util.createDateFormat
import com.work.app.util.formatDate

class CouponDateBinder {

    private val timeFormat = createDateFormat("HH:mm")
    private val dateFormat = createDateFormat("dd.MM.yyyy")
    private val dateTimeFormat = createDateFormat("dd.MM.yyyy HH:mm")

    fun formatCouponDate(time: Long): String {
        // The day-only format goes to DateUtils.getDateType for classification; any type other
        // than the three relative ones returns the full dd.MM.yyyy HH:mm text early.
        val date = when (DateUtils.getDateType(dateFormat, time)) {
            DateUtils.DateType.YESTERDAY -> R.string.format_yesterday_at.resolveContextString(null)
            DateUtils.DateType.TODAY -> R.string.format_today_at.resolveContextString(null)
            DateUtils.DateType.TOMORROW -> R.string.format_tomorrow_at.resolveContextString(null)
            else -> return time.formatDate(dateTimeFormat)
        }
        // Replaces the [TIME] placeholder with the HH:mm part, so 2:05 pm becomes 14:05 inside the
        // resolved template.
        return date.replace("[TIME]", time.formatDate(timeFormat))
    }
}
