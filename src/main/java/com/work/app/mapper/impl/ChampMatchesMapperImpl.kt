/*
 * Merges server entries that share a championship id, then drops each non-live match whose id also
 * appears as a live match, and leaves out championships whose match lists end up empty.
 */
package com.work.app.mapper.impl

import com.work.api.model.ChampionshipMatches
import com.work.api.model.isLive
import com.work.app.mapper.ChampMatchesMapper

class ChampMatchesMapperImpl : ChampMatchesMapper {

    override fun groupChampionshipMatches(
        list: List<ChampionshipMatches>,
    ): List<ChampionshipMatches> {
        // Empty or single-entry lists are returned unchanged, so neither merging nor live
        // filtering applies to them.
        if (list.isEmpty()) return list
        if (list.size == 1) return list

        // Matches of entries with the same id are concatenated, keeping the first entry's sport
        // and championship; ids 7, 9, 7 give two groups, in the order 7, 9.
        val serverChampToApp = list.groupBy { it.championship.id }
            .mapValues { (_, value) ->
                ChampionshipMatches(
                    sport = value.first().sport,
                    matches = value.flatMap(ChampionshipMatches::matches),
                    championship = value.first().championship,
                )
            }.values.toList()

        val liveMatchesIds = serverChampToApp
            .flatMap(ChampionshipMatches::matches)
            .mapNotNull { match ->
                match.takeIf { it.match.type.isLive() }
                    ?.match
                    ?.id
            }
            .toMutableSet()

        val filteredChampMatches = mutableListOf<ChampionshipMatches>()
        serverChampToApp.forEach { champMatches ->
            val filteredMatches = champMatches.matches.mapNotNull { mws ->
                when {
                    mws.match.type.isLive() -> mws
                    // A non-live match is kept only when no live match in any championship has the
                    // same id.
                    !liveMatchesIds.contains(mws.match.id) -> mws
                    else -> null
                }
            }
            if (filteredMatches.isNotEmpty()) {
                val filteredChampionshipMatches = champMatches.copy(
                    matches = filteredMatches,
                )
                filteredChampMatches.add(filteredChampionshipMatches)
            }
        }

        return filteredChampMatches
    }
}
