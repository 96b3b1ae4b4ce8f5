/*
 * Maps a match type response to a wrapper, using 0 for ids that cannot be parsed and RESULTS when
 * toMatchType gives null.
 */
package com.work.api.mapper

import com.work.api.ext.toMatchType
import com.work.api.model.MatchType
import com.work.api.model.MatchTypeWrapper
import com.work.api.response.MatchTypeResponse

fun MatchTypeResponse.toMatchTypeWrapper() = MatchTypeWrapper(
    sportId = sportId?.toIntOrNull() ?: 0,
    matchId = matchId?.toLongOrNull() ?: 0L,
    matchType = (matchType.toMatchType() ?: MatchType.RESULTS)
)
