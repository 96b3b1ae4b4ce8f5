package com.work.app.repository.impl

import com.work.api.model.MatchType
import com.work.api.model.MatchTypeWrapper
import com.work.app.network.ApiScope
import kotlinx.coroutines.delay

class MatchTypeRepositoryImpl(private val apiScope: ApiScope) {

    suspend fun getMatchType(matchId: Long): MatchTypeWrapper {
        // Up to three attempts, each failure followed by a one-second pause, including after the
        // last.
        repeat(3) {
            try {
                apiScope.baseProvider.getApi().matchApi.getMatchType(matchId).let {
                    return it
                }
            } catch (e: Throwable) {
                // failed attempts are retried after a pause
            }

            delay(1000)
        }

        // After three failures the caller gets a RESULTS placeholder with sport id 0, not an
        // exception.
        return MatchTypeWrapper(
            sportId = 0,
            matchId = matchId,
            matchType = MatchType.RESULTS
        )
    }
}
