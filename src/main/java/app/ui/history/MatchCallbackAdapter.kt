/*
 * Bridges HistoryDetailsCallback to a plain lambda by passing each match from onSeeMatch straight
 * to onMatchSelected.
 */
package app.ui.history

import com.work.api.model.Match
import com.work.app.ui.historyDetailsFlow.HistoryDetailsCallback

class MatchCallbackAdapter(
    val onMatchSelected: (Match) -> Unit,
) : HistoryDetailsCallback {

    override fun onSeeMatch(match: Match) {
        onMatchSelected.invoke(match)
    }
}
