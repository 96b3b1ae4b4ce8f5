/*
 * Holds a signed time span split into per-unit counts with start and end timestamps, and picks its
 * most significant non-zero parts. The largest non-zero unit is fixed at construction, and
 * getMeaningfulValues reads counts through getValueBy for the units TimeUnit.getTimeUnitList
 * returns between a minimum unit and that largest one.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class  Period(
    private val milliseconds: Long,
    private val seconds: Long,
    private val minutes: Long,
    private val hours: Long,
    private val days: Long,
    private val months: Long,
    private val years: Long,
    private val startDateMs: Long,
    val endDateMs: Long,
    private val type: Type,
): java.io.Serializable {

    // Largest unit with a non-zero value, milliseconds when all are zero
    private val highestTimeUnit: TimeUnit = when {
        years != 0L -> TimeUnit.YEAR
        months != 0L -> TimeUnit.MONTH
        days != 0L -> TimeUnit.DAY
        hours != 0L -> TimeUnit.HOUR
        minutes != 0L -> TimeUnit.MINUTE
        seconds != 0L -> TimeUnit.SECOND
        milliseconds != 0L -> TimeUnit.MILLISECOND
        else -> TimeUnit.MILLISECOND
    }

    /**
     * Must follow highestTimeUnit, since Kotlin runs property initializers in declaration order
     * and an earlier position would read it before assignment.
     */
    private val highestTimeUnitValue: Long = getValueBy(highestTimeUnit)

    private fun getValueBy(timeUnit: TimeUnit): Long = when (timeUnit) {
        TimeUnit.MILLISECOND -> milliseconds
        TimeUnit.SECOND -> seconds
        TimeUnit.MINUTE -> minutes
        TimeUnit.HOUR -> hours
        TimeUnit.DAY -> days
        TimeUnit.MONTH -> months
        TimeUnit.YEAR -> years
    }

    fun getMeaningfulValues(
        amount: Int,
        outOf: Int,
        minTimeUnit: TimeUnit,
    ): Map<TimeUnit, Long> {

        val result = mutableMapOf<TimeUnit, Long>()
        val timeUnitRange = TimeUnit.getTimeUnitList(
            minTimeUnit,
            highestTimeUnit,
            outOf
        )
        timeUnitRange.forEach { timeUnit ->
            val value = getValueBy(timeUnit)
            // Zero counts are skipped, so the map only holds units that contribute.
            if (value != 0L) result[timeUnit] = value
            // Stops once amount entries exist; with amount 2 and non-zero days, hours and minutes,
            // only the first two units met in the list are kept.
            if (result.size == amount) return result
        }
        return result
    }

    enum class Type {
        POSITIVE,
        NEGATIVE
    }


    companion object {
        private val defaultZero =
            Period(0, 0, 0, 0, 0, 0, 0, 0, 0, Type.POSITIVE)
    }
}
