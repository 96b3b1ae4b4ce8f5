package com.work.app.report.event.stories

import java.io.Serializable

/** One visible story: its id and title, as StoriesScrollingStoppedEvent sends them. */
data class StoriesInfo(
    val id: String,
    val title: String,
) : Serializable
