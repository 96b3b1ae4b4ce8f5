/*
 * Orders time units by rank. A helper picks an inclusive rank range, largest unit first.
 */
package com.work.app.model

enum class TimeUnit(val order: Int) {
    MILLISECOND(0),
    SECOND(1),
    MINUTE(2),
    HOUR(3),
    DAY(4),
    MONTH(5),
    YEAR(6);

    companion object {
        /**
         * For example, SECOND to DAY with amount 2 gives DAY, HOUR. A null amount keeps the whole
         * range, and from above to gives an empty list.
         */
        fun getTimeUnitList(from: TimeUnit, to: TimeUnit, amount: Int?): List<TimeUnit> {
            return entries.filter {
                it.order in from.order..to.order
            }.sortedByDescending {
                it.order
            }.run {
                amount?.let {
                    take(amount)
                } ?: this
            }
        }
    }
}
