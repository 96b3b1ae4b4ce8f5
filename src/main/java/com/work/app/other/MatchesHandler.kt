/*
 * Callback contract for receiving either a batch of matches with stakes or a single one.
 */
package com.work.app.other

import com.work.api.model.MatchWithStakes

interface MatchesHandler {
    fun onMatchesReceived(matchWithStakes: List<MatchWithStakes>)
    fun onMatchReceived(matchWithStakes: MatchWithStakes)
}
