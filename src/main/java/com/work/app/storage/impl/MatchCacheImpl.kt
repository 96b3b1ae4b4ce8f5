/*
 * Keeps match data and screen bundles in memory, keyed by match id, in concurrent maps so several
 * threads may read and write them.
 */
package com.work.app.storage.impl

import com.work.app.model.CurrentMatchData
import com.work.app.model.MatchChain
import com.work.app.model.MatchScreenBundle
import com.work.app.model.Screen
import com.work.app.storage.MatchCache
import java.util.concurrent.ConcurrentHashMap

class MatchCacheImpl() : MatchCache {
    val cache = ConcurrentHashMap<Long, CurrentMatchData.Success>()
    private val bundleCache = ConcurrentHashMap<Long, MatchScreenBundle>()
    override fun saveMatchBundle(matchScreenBundle: MatchScreenBundle) {
        bundleCache[matchScreenBundle.matchId] = matchScreenBundle
    }

    fun getBundle(matchId: Long): MatchScreenBundle {
        // An unsaved id gets a default bundle on the MAIN screen with an empty chain, which is
        // returned but not stored.
        return bundleCache[matchId] ?: MatchScreenBundle(
            null,
            matchId,
            Screen.MAIN,
            MatchChain(emptyList())
        )
    }

    fun cacheSuccess(matchId: Long, success: CurrentMatchData.Success) {
        cache[matchId] = success
    }
}
