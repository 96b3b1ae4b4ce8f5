/*
 * A flexible callback that receives the WebGame a user clicked.
 */
package com.work.app.ui.webGamesFlow.event

import com.work.api.model.WebGame
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface WebGameListener : FlexibleCallback {
    fun onGameClick(
        webGame: WebGame
    )
}
