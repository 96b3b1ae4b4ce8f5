/*
 * Reorders sports so that those whose ids appear in a priority list come first, in that list's
 * order, followed by the rest in their original order.
 */
package com.work.app.other.impl

import com.work.api.model.Sport
import com.work.app.other.SportsSorting

class SportsSortingImpl : SportsSorting {
    override fun sortSports(
        sports: List<Sport>,
        sportsIdsSorting: List<Int>
    ): List<Sport> {
        if (sports.isEmpty() || sportsIdsSorting.isEmpty()) return sports.toList()

        // Ids without a matching sport are dropped: ids [2, 9, 1] over sports [3, 1, 2] give [2,
        // 1].
        val sportsOnTop = sportsIdsSorting.mapNotNull { id -> sports.find { sport ->  sport.id == id} }
        if (sportsOnTop.isEmpty()) return sports.toList()

        val otherSports = sports.filter { sport -> sport.id !in sportsIdsSorting }
        if (otherSports.isEmpty()) return sportsOnTop.toList()

        // The listed sports go before all the others, for example listed [1, 2] + others [3] gives
        // [1, 2, 3].
        return (sportsOnTop + otherSports).toList()
    }
}
