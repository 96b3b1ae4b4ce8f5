/*
 * Holds an ordered, serializable list of matches, each reduced to its sport, teams, ids and name,
 * and answers which match sits just before or after a given match id. Both neighbour lookups share
 * one index search. The first item with that id decides the position, and a position past either
 * end of the list yields null.
 */
package com.work.app.model

import com.work.api.ext.getBetRadarId
import com.work.api.model.Match
import com.work.api.model.Sport
import com.work.api.model.Team
import java.io.Serializable

data class MatchChain(
    private val items: List<Item>
) : Serializable {
    data class Item(
        val sport: Sport,
        val team1: Team,
        val team2: Team,
        val matchId: Long,
        val matchName: String,
        val betRadarId: Long
    ) : Serializable {

        /**
         * Builds an item from a full Match, taking the BetRadar id from the getBetRadarId
         * extension.
         */
        constructor(match: Match) : this(
            match.sport,
            match.team1,
            match.team2,
            match.id,
            match.name,
            match.getBetRadarId()
        )
    }

    private fun findIndexForMatchId(matchId: Long): Int {
        val index = items.indexOfFirst { it.matchId == matchId }
        // An unknown match gets an index far out of range, so neither neighbour is found
        return if (index == -1) -10000 else index
    }

    fun getLeftNeighbor(matchId: Long): Item? {
        // For the first item, index 0 minus 1 gives -1, so getOrNull returns null; an unknown id
        // gives -10001, which also returns null.
        val leftNeighborIndex = findIndexForMatchId(matchId) - 1
        return items.getOrNull(leftNeighborIndex)
    }

    fun getRightNeighbor(matchId: Long): Item? {
        // For the last item, the index equals the list size, so the result is null; an unknown id
        // gives -9999.
        val rightNeighborIndex = findIndexForMatchId(matchId) + 1
        return items.getOrNull(rightNeighborIndex)
    }
}
