/*
 * Converts between epoch-millisecond Longs and date strings using default-locale SimpleDateFormat.
 * The value 0 means no date in both directions: null, empty or unparseable text gives 0, and 0
 * formats as an empty string.
 */
package com.work.app.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun createDateFormat(pattern: String): SimpleDateFormat =
    SimpleDateFormat(pattern, Locale.getDefault())

fun Long.formatDate(df: DateFormat): String = when (this) {
    0L -> ""
    else -> df.format(Date(this))
}

fun String?.parseDate(df: DateFormat): Long {
    if (this == null) return 0L
    if (length == 0) return 0L
    return try {
        df.parse(this)?.time ?: 0L
    } catch (t: Throwable) {
        t.printStackTrace()
        0L
    }
}

/**
 * Drops the time of day by formatting as dd.MM.yyyy and parsing back, which gives midnight in the
 * default time zone. If parsing fails, the original value is kept.
 */
fun Long.startOfDay(): Long {
    var result = this
    val format = createDateFormat("dd.MM.yyyy")
    val dateSource = format.format(Date(this))
    try {
        result = format.parse(dateSource)!!.time
    } catch (t: Throwable) {
    }
    return result
}
