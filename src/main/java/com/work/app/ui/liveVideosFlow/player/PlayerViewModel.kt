/*
 * Clears the live-videos logger when the view model is created and keeps a millisecond-precision
 * timestamp format.
 */
package com.work.app.ui.liveVideosFlow.player

import com.work.app.other.LiveVideosLogger
import com.work.app.uiCore.BaseViewModel
import com.work.app.util.createDateFormat

class PlayerViewModel(
    val liveVideosLogger: LiveVideosLogger,
) : BaseViewModel() {
    internal val dateFormat = createDateFormat("dd.MM.yyyy HH:mm:ss.SSS")

    init {
        liveVideosLogger.clear()
    }
}
