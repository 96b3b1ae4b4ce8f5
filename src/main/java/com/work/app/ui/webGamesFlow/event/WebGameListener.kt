package com.work.app.ui.webGamesFlow.event

import com.work.api.model.WebGame
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Adds game taps on top of the generic list callback.
 */
interface WebGameListener : ValsaDexCallback {
    fun onGameClick(
        webGame: WebGame
    )
}
