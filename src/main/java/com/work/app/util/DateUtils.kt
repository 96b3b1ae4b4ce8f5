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

    /** Whether both dates fall on the same calendar day in the default time zone. */
    fun isSameDay(first: Date, second: Date): Boolean {
        val a = Calendar.getInstance().apply { time = first }
        val b = Calendar.getInstance().apply { time = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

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
}
