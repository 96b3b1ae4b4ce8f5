/*
 * Models the three outcomes of a match search: no query yet, matches with their stakes, or an
 * error that carries its throwable.
 */
package com.work.app.ui.searchMatchesFlow.model

import com.work.api.model.MatchWithStakes

sealed class SearchMatchesState {
    data object NoQuery : SearchMatchesState()
    data class Matches(val matches: List<MatchWithStakes>) : SearchMatchesState()
    data class Error(val throwable: Throwable) : SearchMatchesState()
}
