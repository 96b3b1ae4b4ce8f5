/*
 * Immutable data for a match toolbar: sport name, an optional balance, share-button visibility and
 * a nested team-names-and-score state.
 */
package com.work.app.ui.matchFlow.viewStates

import com.work.app.uiCoreCompose.components.balance.BalanceState
import java.io.Serializable

data class MatchToolbarViewState(
    val sportName: String,
    val balanceState: BalanceState?,
    val isShareButtonVisible: Boolean,
    val namesAndScoreViewState: NamesAndScoreViewState
) {
    companion object {
        /**
         * Blank default with no balance, a hidden share button and the empty names state.
         */
        val EMPTY = MatchToolbarViewState(
            sportName = "",
            balanceState = null,
            isShareButtonVisible = false,
            namesAndScoreViewState = NamesAndScoreViewState.EMPTY
        )
    }

    /**
     * Only this nested type is Serializable; a null score means none is set.
     */
    data class NamesAndScoreViewState(
        val score: Pair<String, String>?,
        val team1Name: String,
        val team2Name: String
    ) : Serializable {
        companion object {
            val EMPTY = NamesAndScoreViewState(
                score = null,
                team1Name = "",
                team2Name = "",
            )
        }
    }
}
