/*
 * Timestamp of the last refresh, used to work out how long to wait before the next one.
 */
package com.work.app.model

data class LastUpdate(
    private val timestamp: Long
) {

    /**
     * Gives the remaining wait. A target of 5000 with an update 2000 ms ago gives 3000. An update
     * older than the target, or longAgo, gives 0. A timestamp in the future leaves the full
     * target.
     */
    fun calculateDelay(targetDelay: Long): Long {
        if (targetDelay < 0) return 0
        if (this == longAgo) {
            return 0
        }
        var result = targetDelay
        val difference = System.currentTimeMillis() - timestamp
        if (difference > result) {
            result = 0
        } else if (difference >= 0) {
            result -= difference
        }
        return result
    }

    fun almostTheSame(): LastUpdate {
        return LastUpdate(timestamp - 1)
    }

    companion object {
        fun createNow(): LastUpdate {
            val now = System.currentTimeMillis()
            return LastUpdate(now)
        }

        val longAgo = LastUpdate(Long.MIN_VALUE + 1000)
    }
}
