/*
 * Maps a ProceedTeam to an AppearedInMatches value, passing matchId, sportId and appearedAs in
 * that order.
 */
package com.work.app.model

fun ProceedTeam.toMatchAndSportIdsWithAppears(): TeamWithLogo.AppearedInMatches {
    return TeamWithLogo.AppearedInMatches(
        matchId,
        sportId,
        appearedAs
    )
}
