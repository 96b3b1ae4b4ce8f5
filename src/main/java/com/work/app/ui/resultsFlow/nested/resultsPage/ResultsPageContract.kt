package com.work.app.ui.resultsFlow.nested.resultsPage

import com.work.api.model.Match
import com.work.app.uiCore.widget.errorView.ActionListener

/**
 * Also extends ActionListener, so implementers must provide its members as well.
 */
interface ResultsPageContract : ActionListener {
    fun onRefresh()
    fun onMatchClick(match: Match)
}
