package com.work.app.util

import com.work.app.model.Period
import com.work.app.model.TimeUnit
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

    /**
     * Splits the time from [startMs] to [endMs] into calendar years and months, then days down to
     * milliseconds. Units above [maxTimeUnit] are not used: their time counts in [maxTimeUnit].
     * An end before the start gives the same amounts with type NEGATIVE.
     */
    fun getPeriodBetween(startMs: Long, endMs: Long, maxTimeUnit: TimeUnit): Period {
        val from = minOf(startMs, endMs)
        val to = maxOf(startMs, endMs)
        val calendar = Calendar.getInstance()
        // Whole calendar units counted from the start, so month lengths and leap years are kept.
        fun wholeUnits(field: Int, unit: TimeUnit, startFrom: Long): Long {
            if (unit.order > maxTimeUnit.order) return 0L
            var count = 0L
            while (true) {
                calendar.timeInMillis = startFrom
                calendar.add(field, (count + 1).toInt())
                if (calendar.timeInMillis > to) return count
                count++
            }
        }
        val years = wholeUnits(Calendar.YEAR, TimeUnit.YEAR, from)
        calendar.timeInMillis = from
        calendar.add(Calendar.YEAR, years.toInt())
        val afterYears = calendar.timeInMillis
        val months = wholeUnits(Calendar.MONTH, TimeUnit.MONTH, afterYears)
        calendar.timeInMillis = afterYears
        calendar.add(Calendar.MONTH, months.toInt())
        var rest = to - calendar.timeInMillis
        // Fixed-length units, largest first; each takes what it can when it is allowed.
        fun take(unit: TimeUnit, unitMs: Long): Long {
            if (unit.order > maxTimeUnit.order) return 0L
            val value = rest / unitMs
            rest -= value * unitMs
            return value
        }
        val days = take(TimeUnit.DAY, 86_400_000L)
        val hours = take(TimeUnit.HOUR, 3_600_000L)
        val minutes = take(TimeUnit.MINUTE, 60_000L)
        val seconds = take(TimeUnit.SECOND, 1_000L)
        val milliseconds = rest
        return Period(
            milliseconds, seconds, minutes, hours, days, months, years, startMs, endMs,
            if (endMs >= startMs) Period.Type.POSITIVE else Period.Type.NEGATIVE
        )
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
