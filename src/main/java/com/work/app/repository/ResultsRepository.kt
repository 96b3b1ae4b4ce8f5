/*
 * Declares a suspending load of one sport's matches as results, from a start time.
 */
package com.work.app.repository

import com.work.api.model.Match
import com.work.api.model.Sport

interface ResultsRepository {
    suspend fun loadResults(startTime: Long, sport: Sport): List<Match>
}
