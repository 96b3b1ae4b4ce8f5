package com.work.app.mapper

import com.work.app.model.ProceedTeam
import com.work.app.model.TeamWithLogo
import com.work.teamslogoapi.model.TeamWithLogo as TeamWithLogoApiModel

interface TeamsLogoMapper {
    /**
     * Merges freshly loaded logos into all known ones, keyed by team id.
     */
    fun mapTeamsLogos(
        fresh: List<TeamWithLogo>,
        all: Map<Long, TeamWithLogo>,
    ): HashMap<Long, TeamWithLogo>

    fun mapTeamsLogoList(
        serverData: List<TeamWithLogoApiModel>,
        proceedTeams: List<ProceedTeam>,
    ): ArrayList<TeamWithLogo>
}
