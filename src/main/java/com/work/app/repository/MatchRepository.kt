/*
 * Holds the current match's id, data and metadata as separate observable states; clearMatch drops
 * the current match.
 */
package com.work.app.repository

import com.work.app.model.CurrentMatchData
import com.work.app.model.CurrentMatchMetaData
import kotlinx.coroutines.flow.StateFlow

interface MatchRepository {
    val matchDataFlow: StateFlow<CurrentMatchData>
    val matchMetaDataFlow: StateFlow<CurrentMatchMetaData>
    val matchIdFlow: StateFlow<Long>

    fun clearMatch()
}
