package com.work.app.model

import kotlin.math.roundToLong

data class TimerDiff(
    val leftTimeMs: Long,//Сколько времени осталось до завершения таймера
    val passedTimeMs: Long,//Сколько времени прошло от начала таймера
    val startDateMs: Long,
    val endDateMs: Long
) {
    /**
     * Rounded to the nearest second, so 1500 ms gives 2 and 1499 ms gives 1.
     */
    val diffSec by lazy {
        leftTimeMs.toDouble().div(1000).roundToLong()
    }
}
