/*
 * Keeps the open and launch counts, a read-only retry count and the last seen time, with setters
 * and a call that clears the statistics.
 */
package com.work.app.storage

interface StatisticStorage {
    val retryCount: Int

    fun getOpenCount(): Int
    fun setOpenCount(openCount: Int)

    fun getLaunchCount(): Int
    fun setLaunchCount(launchCount: Int)
    fun setLastSeenTime(time: Long)
    fun clearStatistics()
}
