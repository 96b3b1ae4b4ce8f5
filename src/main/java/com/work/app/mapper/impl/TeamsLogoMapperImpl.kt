/*
 * Builds and merges team logo records. mapTeamsLogoList converts server teams into TeamWithLogo
 * values and attaches the match appearances of the processed team with the same id. mapTeamsLogos
 * folds such a fresh list into the stored map, keyed by team id, and keeps the earlier
 * appearances.
 */
package com.work.app.mapper.impl

import com.work.app.mapper.TeamsLogoMapper
import com.work.app.model.ProceedTeam
import com.work.app.model.TeamWithLogo
import com.work.app.model.toMatchAndSportIdsWithAppears
import com.work.teamslogoapi.model.TeamWithLogo as TeamWithLogoApiModel

class TeamsLogoMapperImpl : TeamsLogoMapper {

    override fun mapTeamsLogos(
        fresh: List<TeamWithLogo>,
        all: Map<Long, TeamWithLogo>,
    ): HashMap<Long, TeamWithLogo> {
        val resultMap = hashMapOf<Long, TeamWithLogo>()
        val updatedIds = hashSetOf<Long>()

        // If fresh holds two logos with the same id, associateBy keeps the last one.
        val freshMap = fresh.associateBy { it.id }

        // A stored entry without a fresh counterpart is kept unchanged. A matched entry takes the
        // fresh fields, with the fresh appearances followed by the old ones and duplicates kept.
        // For example, stored {1: A, 2: B} and fresh [A' for id 1] give {1: A' with A' appearances
        // then A appearances, 2: B}.
        for (oldLogo in all) {
            val freshLogo = freshMap[oldLogo.key]
            if (freshLogo == null) {
                resultMap[oldLogo.key] = oldLogo.value
            } else {
                updatedIds.add(oldLogo.key)
                resultMap[oldLogo.key] = freshLogo.copy(
                    appearedInMatches = (freshLogo.appearedInMatches + oldLogo.value.appearedInMatches).toList()
                )
            }
        }

        // updatedIds marks the fresh entries already merged, so this loop adds only ids that are
        // new to the stored map.
        for (freshLogo in freshMap) {
            if (freshLogo.key !in updatedIds) {
                resultMap[freshLogo.key] = freshLogo.value
            }
        }

        return resultMap
    }

    override fun mapTeamsLogoList(
        serverData: List<TeamWithLogoApiModel>,
        proceedTeams: List<ProceedTeam>,
    ): ArrayList<TeamWithLogo> {
        val resultList = ArrayList<TeamWithLogo>(serverData.size)
        serverData.forEach { serverTeam ->
            val team = serverTeam.team
            // Each server team triggers a linear search. The first processed team with a matching
            // id wins, and if none matches, appearedInMatches is an empty list.
            val proceedTeam = proceedTeams.firstOrNull {
                it.id == serverTeam.team.id
            }

            resultList.add(
                TeamWithLogo(
                    id = team.id,
                    name = team.name,
                    logoUrl = serverTeam.logoUrl,
                    timestamp = serverTeam.timestamp,
                    appearedInMatches = listOfNotNull(proceedTeam?.toMatchAndSportIdsWithAppears())
                )
            )
        }
        return resultList
    }

}
