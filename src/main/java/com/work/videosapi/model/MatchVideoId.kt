/*
 * Identifies one match video by id, live flag and provider, and supports Java serialization.
 */
package com.work.videosapi.model

import java.io.Serializable

data class MatchVideoId(
    val id: Long,
    val isOnNow: Boolean,
    val provider: MatchVideoProvider
) : Serializable
