/*
 * Suspending contract, extending ApiUrlProvider, for fetching match video identifiers and info;
 * Config holds the settings an implementation is built from.
 */
package com.work.videosapi

import com.work.networkext.ApiUrlProvider
import com.work.videosapi.model.MatchVideoId
import com.work.videosapi.model.MatchVideoInfo
import java.io.Serializable

interface VideosApi : ApiUrlProvider {
    /**
     * Implements java.io.Serializable so it can go where Java serialization is required; only the
     * last two fields have defaults.
     */
    data class Config(
        val url: String,
        val secret: String,
        val platform: String,
        val betradarReferer: String = "https://bookmaker.example",
        val videoPlatform: String = "COMAPP"
    ) : Serializable

    /**
     * The map is keyed by Long; getMatchVideo may return null, whereas getMatchVideoInfo declares
     * a non-null result.
     */
    suspend fun getAllMatchVideos(): Map<Long, MatchVideoId>
    suspend fun getMatchVideo(matchId: Long): MatchVideoId?
    suspend fun getMatchVideoInfo(matchId: Long): MatchVideoInfo
}
