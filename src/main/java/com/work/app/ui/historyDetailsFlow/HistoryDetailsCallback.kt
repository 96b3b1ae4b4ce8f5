/*
 * Extends FlexibleCallback so flexible list items can report a chosen match.
 */
package com.work.app.ui.historyDetailsFlow

import com.work.api.model.Match
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface HistoryDetailsCallback : FlexibleCallback {

    fun onSeeMatch(match: Match)
}
