package ru.jalladex.sigma.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal object DateUtils {
    /**
     * Parse date string to Calendar.
     * @param date date string in "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" format.
     * @return parsed date. Null if input date is null or can't be parsed.
     */
    fun parseDate(date: String?): Calendar? {
        // The date-time pattern is tried first; a ParseException from it falls through to the
        // date-only attempt.
        return try {
            val calendar = Calendar.getInstance()
            // A new formatter per call, since SimpleDateFormat keeps mutable parse state.
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

            // Null input leaves parseDate itself with null, not just this expression.
            date
                ?.let { df.parse(date) }
                ?.let { calendar.time = it }
                ?: return null

            calendar
        } catch (e: Exception) {
            // Date-only input lands here and yields midnight in the default time zone.
            try {
                val calendar = Calendar.getInstance()
                val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

                date
                    ?.let { df.parse(date) }
                    ?.let { calendar.time = it }
                    ?: return null

                calendar
            } catch (e: Exception) {
                null
            }
        }
    }
}
