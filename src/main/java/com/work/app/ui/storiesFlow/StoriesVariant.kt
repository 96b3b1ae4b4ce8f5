/*
 * A sealed set of story states; the current ones carry a video progress or an image duration.
 */
package com.work.app.ui.storiesFlow

sealed interface StoriesVariant {
    data object Filled : StoriesVariant
    data object NotFilled : StoriesVariant
    data class CurrentVideo(val progress: Float) : StoriesVariant
    data class CurrentImage(val duration: Long) : StoriesVariant
}
