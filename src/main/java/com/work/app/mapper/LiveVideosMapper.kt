package com.work.app.mapper

import com.work.api.model.Match
import com.work.api.model.MatchWithStakes
import com.work.videosapi.model.MatchVideoId

interface LiveVideosMapper {
    /**
     * Pairs each video id with its loaded match; ids whose match was not loaded are dropped.
     */
    fun mapLiveVideos(
        match: List<MatchWithStakes>,
        matchVideoIds: Map<Long, MatchVideoId>,
    ): List<Pair<Match, MatchVideoId>>
}
