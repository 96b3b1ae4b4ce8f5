/*
 * Returns the seen stories for a channel id, or null, publishes the whole map as a nullable state
 * flow, and clears it.
 */
package com.work.app.storage

import com.work.app.model.SeenStories
import kotlinx.coroutines.flow.StateFlow

interface StoriesStatisticsStorage {
    fun getSeenStories(channelId: String): SeenStories?
    val seenStoriesFlow: StateFlow<Map<String, SeenStories>?>
    fun clear()
}
