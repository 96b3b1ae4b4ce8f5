package com.work.app.storage

import com.work.app.model.TeamWithLogo

interface TeamsLogoStorage {
    /**
     * The saved logos keyed by team id; expired entries are left out.
     */
    suspend fun getTeamsLogo(): Map<Long, TeamWithLogo>
    suspend fun saveTeamsLogos(logos: Map<Long, TeamWithLogo>?)
}
