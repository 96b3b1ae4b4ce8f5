/*
 * Declares how a full match or a match result is converted into the same CurrentMatchData.Success
 * type.
 */
package com.work.app.mapper

import com.work.api.model.FullMatch
import com.work.api.model.MatchResult
import com.work.app.model.CurrentMatchData

interface MatchMapper {

    fun mapFullMatch(
        fullMatch: FullMatch,
    ): CurrentMatchData.Success

    fun mapMatchResult(
        matchResult: MatchResult,
    ): CurrentMatchData.Success
}
