/*
 * Declares one suspend call returning matches together with their linked data.
 */
package com.work.api

import com.work.api.model.MatchesWithLinked

interface MatchApi {
    suspend fun getMatchesWithLinked(): MatchesWithLinked
}
