/*
 * Gives the live videos flow its screen identifier, which the destination reads.
 */
package com.work.app.ui.liveVideosFlow

import com.work.app.model.Screen

object LiveVideosConstants {
    val LIVE_VIDEOS = Screen.LIVE_VIDEOS
}
