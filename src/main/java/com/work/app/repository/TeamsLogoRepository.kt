/*
 * A MatchesHandler that also publishes team logos as a StateFlow keyed by Long.
 */
package com.work.app.repository

import com.work.app.model.TeamWithLogo
import com.work.app.other.MatchesHandler

import kotlinx.coroutines.flow.StateFlow

interface TeamsLogoRepository : MatchesHandler {
    val teamLogos: StateFlow<Map<Long, TeamWithLogo>>
}
