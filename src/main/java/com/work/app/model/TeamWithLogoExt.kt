/*
 * Resolves a match's two sides to logo records, trying three lookups per side in a fixed order,
 * and maps whatever is found into a TeamsLogoUI; sides that no lookup finds stay null.
 */
package com.work.app.model

import com.work.api.model.Match

private fun Collection<TeamWithLogo>.findByMatchId(
    matchId: Long,
    appearedAs: TeamWithLogo.AppearedAs,
): TeamWithLogo? {
    return find { team ->
        team.appearedInMatches.any {
            it.matchId == matchId && it.appearedAs == appearedAs
        }
    }
}

private fun Collection<TeamWithLogo>.findByTeamNameAndSportId(
    sportId: Int,
    teamName: String,
    appearedAs: TeamWithLogo.AppearedAs,
): TeamWithLogo? {
    return find {
        it.name == teamName && it.appearedInMatches.any { match ->
            match.sportId == sportId && match.appearedAs == appearedAs
        }
    }
}

fun Map<Long, TeamWithLogo>.toTeamsLogoUI(
    currentMatchMetaData: CurrentMatchMetaData
): TeamsLogoUI = toTeamsLogoUI(currentMatchMetaData.match?.baseMatch)

fun Map<Long, TeamWithLogo>.toTeamsLogoUI(
    match: Match?
): TeamsLogoUI {
    // Without a match both sides are null.
    if (match == null) return TeamsLogoUI(null, null)

    // Order: the team id as a map key first, then a record listing this match id as TEAM_1, then a
    // record with the same name that appeared as TEAM_1 in this sport; e.g. if the id is not a key
    // but a record lists this match as TEAM_1, that record wins over any name match.
    val team1 = this[match.team1.id]
        ?: values.findByMatchId(match.id, TeamWithLogo.AppearedAs.TEAM_1)
        ?: values.findByTeamNameAndSportId(
            match.sport.id,
            match.team1.name,
            TeamWithLogo.AppearedAs.TEAM_1
        )

    val team2 = this[match.team2.id]
        ?: values.findByMatchId(match.id, TeamWithLogo.AppearedAs.TEAM_2)
        ?: values.findByTeamNameAndSportId(
            match.sport.id,
            match.team2.name,
            TeamWithLogo.AppearedAs.TEAM_2
        )

    return TeamsLogoUI(
        team1 = team1?.let { TeamsLogoUI.Team(it.id, it.logoUrl, it.name) },
        team2 = team2?.let { TeamsLogoUI.Team(it.id, it.logoUrl, it.name) }
    )
}
