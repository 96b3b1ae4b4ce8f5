/*
 * Sends each video log message to Napier at verbose level under a fixed tag.
 */
package com.work.app.ui.liveVideosFlow.player

import io.github.aakira.napier.Napier

class PlayerUtilCreateMediaSourceFactory1 : VideoLogger {
    override fun log(message: String) {
        Napier.v(tag = "VIDEO_DEBUG_TAG") { message }
    }
}
