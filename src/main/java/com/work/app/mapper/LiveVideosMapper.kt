package com.work.app.mapper

import com.work.api.model.LiveVideo
import com.work.api.model.Tour

interface LiveVideosMapper {
    /**
     * The result type is fully qualified because the api LiveVideo is imported.
     */
    fun mapLiveVideos(
        serverVideos: List<LiveVideo>,
        tours: Map<Long, Tour?>,
    ): ArrayList<com.work.app.model.LiveVideo>
}
