/*
 * Holds the Screen value that the history flow uses to identify its screen.
 */
package com.work.app.ui.historyFlow.model

import com.work.app.model.Screen

internal object HistoryConstants {
    val historyScreen = Screen.HISTORY
}
