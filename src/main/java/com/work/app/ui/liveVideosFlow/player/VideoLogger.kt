/*
 * Accepts one text message at a time for player diagnostics.
 */
package com.work.app.ui.liveVideosFlow.player

interface VideoLogger {

    fun log(message: String)
}
