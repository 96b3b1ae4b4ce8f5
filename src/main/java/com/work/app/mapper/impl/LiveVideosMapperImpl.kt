/*
 * Pairs each video id with its match and drops ids that have no match in the list. The pairs are
 * grouped by sport id, and the groups are ordered by ascending sport id. Within a group, pairs
 * follow the map's iteration order.
 */
package com.work.app.mapper.impl

import com.work.api.model.Match
import com.work.api.model.MatchWithStakes
import com.work.app.mapper.LiveVideosMapper
import com.work.videosapi.model.MatchVideoId

internal class LiveVideosMapperImpl : LiveVideosMapper {

    override fun mapLiveVideos(
        match: List<MatchWithStakes>,
        matchVideoIds: Map<Long, MatchVideoId>
    ): List<Pair<Match, MatchVideoId>> {
        return matchVideoIds.mapNotNull { (matchId, matchVideoId) ->
            match.find { it.match.id == matchId }?.let { matchWithStakes ->
                matchWithStakes.match to matchVideoId
            }
        }
            .groupBy { it.first.sport.id }
            .toList()
            .sortedBy { it.first }
            .flatMap { it.second }
    }
}
