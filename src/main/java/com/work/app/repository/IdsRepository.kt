/*
 * Maps match ids (Long keys) to BetRadar ids and to video ids, each readable directly or as a
 * StateFlow, and adds a Flow of Int update signals.
 */
package com.work.app.repository

import com.work.app.model.BetRadarId
import com.work.videosapi.model.MatchVideoId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface IdsRepository {
    val betRadarIds: Map<Long, BetRadarId>
    val betRadarIdsFlow: StateFlow<Map<Long, BetRadarId>>

    val videoIds: Map<Long, MatchVideoId>
    val videoIdsFlow: StateFlow<Map<Long, MatchVideoId>>

    val idUpdates: Flow<Int>
}
