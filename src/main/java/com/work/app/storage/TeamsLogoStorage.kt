package com.work.app.storage

import java.io.Serializable

interface TeamsLogoStorage {
    /**
     * Returns Serializable?, not the saved Map type, so callers must cast and handle null.
     */
    suspend fun getTeamsLogo(): Serializable?
    suspend fun saveTeamsLogos(logos: Map<String, String>)
}
