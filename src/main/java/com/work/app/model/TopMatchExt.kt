/*
 * Converts a top match into a MatchWithStakes by flattening its market groups into one stake list.
 */
package com.work.app.model

import com.work.api.model.MatchWithStakes
import com.work.api.model.Stake

fun TopMatch.toMatchWithStakes(): MatchWithStakes {
    // Stakes are ordered main 1, X, 2, then totals, handicaps and double chances; a missing group
    // adds nothing.
    val stakes = ArrayList<Stake>().apply {
        mainMG?.let {
            it.outcome1?.let { add(it) }
            it.outcomeX?.let { add(it) }
            it.outcome2?.let { add(it) }
        }
        totalsMG?.let {
            add(it.outcome1)
            add(it.outcome2)
        }
        handicapsMG?.let {
            add(it.outcome1)
            add(it.outcome2)
        }
        doubleChancesMG?.let {
            add(it.outcome1X)
            add(it.outcome12)
            add(it.outcomeX2)
        }
    }

    return MatchWithStakes(match, stakes, allStakesCount)
}
