package com.work.app.util

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * Day-level date rules shared by the date binders.
 */
object DateUtils {

    /** Where a moment falls relative to today's calendar day. */
    enum class DateType { YESTERDAY, TODAY, TOMORROW, OTHER }

    /**
     * Compares the day of [time] with yesterday, today and tomorrow as [dateFormat] prints them,
     * so the format decides what counts as one day.
     */
    fun getDateType(dateFormat: DateFormat, time: Long): DateType {
        val day = dateFormat.format(Date(time))
        val calendar = Calendar.getInstance()
        if (day == dateFormat.format(calendar.time)) return DateType.TODAY
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        if (day == dateFormat.format(calendar.time)) return DateType.YESTERDAY
        calendar.add(Calendar.DAY_OF_YEAR, 2)
        if (day == dateFormat.format(calendar.time)) return DateType.TOMORROW
        return DateType.OTHER
    }

    /**
     * Names the day of a past [time] as the chat's date rows show it: today, yesterday, the day
     * before, or a date of the current or an earlier year. Days compare as [dateFormat] prints them.
     */
    fun relativeDay(dateFormat: DateFormat, time: Long): RelativeDay {
        val day = dateFormat.format(Date(time))
        val calendar = Calendar.getInstance()
        if (day == dateFormat.format(calendar.time)) return RelativeDay.Today
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        if (day == dateFormat.format(calendar.time)) return RelativeDay.Yesterday
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        if (day == dateFormat.format(calendar.time)) return RelativeDay.DayBeforeYesterday
        val year = Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.YEAR)
        return if (year == Calendar.getInstance().get(Calendar.YEAR)) RelativeDay.CurrentYear else RelativeDay.PreviousYear
    }
}

/** The kinds of day that DateUtils.relativeDay tells apart. */
enum class RelativeDay { Today, Yesterday, DayBeforeYesterday, CurrentYear, PreviousYear }
