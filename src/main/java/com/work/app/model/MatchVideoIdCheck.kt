/*
 * Match data that is checked against a video id to judge whether the video is available.
 */
package com.work.app.model

import com.work.api.model.MatchType
import kotlinx.serialization.Serializable

@Serializable
data class MatchVideoIdCheck(
    val matchId: Long,
    val sportId: Int,
    private val matchDate: Long,
    val matchType: MatchType,
) : java.io.Serializable {

    /**
     * True once matchDate lies before the current system time.
     */
    fun wasStarted(): Boolean {
        return matchDate < System.currentTimeMillis()
    }
}
