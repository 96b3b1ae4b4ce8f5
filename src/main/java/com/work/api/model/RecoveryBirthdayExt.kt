/*
 * Formats the date as zero-padded day-month-year; for example, day 5, month 3, year 1990 gives
 * 05-03-1990.
 */
package com.work.api.model

fun RecoveryBirthday.asRequestString(): String {
    // check throws IllegalStateException; only ranges are checked, so 31 February passes.
    check(day > 0 && day <= 31) { "\"day\" must be > 0 and <= 31, current = $day" }
    check(month > 0 && month <= 12) { "\"month\" must be > 0 and <= 12, current = $month" }
    check(year >= 1900) { "\"year\" must be >= 1900, current = $year" }

    return buildString {
        if (day < 10) append("0$day")
        else append(day)

        append("-")

        if (month < 10) append("0$month")
        else append(month)

        append("-")
        append(year)
    }
}
