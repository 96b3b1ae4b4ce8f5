package com.work.app.ui.historyDetailsFlow

import com.work.api.model.Match
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * List callback that also lets a row open a match.
 */
interface HistoryDetailsCallback : ValsaDexCallback {

    fun onSeeMatch(match: Match)
}
