/*
 * Passes each match update, unchanged, to every delegate handler in list order; with an empty
 * delegate list both calls do nothing.
 */
package com.work.app.other.impl

import com.work.api.model.MatchWithStakes
import com.work.app.other.MatchesHandler

class MatchesHandlerImpl(
    private val delegates: List<MatchesHandler>
): MatchesHandler {
    override fun onMatchesReceived(matchesWithStakes: List<MatchWithStakes>) {
        delegates.onEach {
            it.onMatchesReceived(matchesWithStakes)
        }
    }

    override fun onMatchReceived(matchWithStakes: MatchWithStakes) {
        delegates.onEach {
            it.onMatchReceived(matchWithStakes)
        }
    }
}
