/*
 * Flattens every category's stakes, in category order, into one MatchWithStakes for the preferred
 * match, and counts the merged list as the total.
 */
package com.work.app.model

import com.work.api.model.MatchWithStakes
import com.work.api.model.Stake

fun CurrentMatchData.Success.toMatchWithStakes(): MatchWithStakes {
    val stakes = mutableListOf<Stake>()
    categories.forEach { stakes.addAll(it.stakes) }
    return MatchWithStakes(
        match = match.preferableMatch,
        stakes = stakes,
        allStakesCount = stakes.size
    )
}
