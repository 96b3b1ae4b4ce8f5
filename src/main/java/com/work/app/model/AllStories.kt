/*
 * Serializable set of all stories groups, with the screen they were opened from and the group to
 * show first. Each group holds its elements, and each element carries its position flags, a
 * status, and its parent group's id and name.
 */
package com.work.app.model

import com.work.adminapi.model.media.StoriesElement
import java.io.Serializable

data class AllStories(
        val list: List<Stories>,
        val fromScreen: Screen,
        val initialStories: Stories
): Serializable {
    data class Stories(
            val id: String,
            val index: Int,
            val name: String,
            val isLast: Boolean,
            val isFirst: Boolean,
            val elements: List<Element>
    ): Serializable

    data class Element(
            val index: Int,
            val source: StoriesElement,
            val status: Status,
            val isLast: Boolean,
            val isFirst: Boolean,
            val storiesId: String,
            val parentName: String
    ): Serializable
}
