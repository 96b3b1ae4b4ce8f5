package com.work.adminapi.model.media

import kotlinx.serialization.Serializable

/**
 * One page of a story: an https image or video url, an optional button and, for images, how long
 * the page shows in milliseconds (0 for videos).
 */
@Serializable
data class StoriesElement(
    val id: String,
    val url: String,
    val type: Type,
    val button: StoriesButton?,
    val duration: Long,
    // Where a video page was left, in ms; kept on the app side only (the stories video view model
    // writes it while the page plays).
    @kotlinx.serialization.Transient val lastSeenPosition: Long = 0L,
) : java.io.Serializable {

    @Serializable
    enum class Type {
        IMAGE,
        VIDEO,
    }
}
