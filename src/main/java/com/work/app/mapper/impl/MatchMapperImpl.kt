/*
 * Turns a FullMatch or a MatchResult into a CurrentMatchData.Success. For a FullMatch, comparing
 * the match id with the base match id chooses between the linked and base sources. A MatchResult
 * always yields a base source.
 */
package com.work.app.mapper.impl

import com.work.api.model.FullMatch
import com.work.api.model.MatchResult
import com.work.app.mapper.MatchMapper
import com.work.app.model.CurrentMatchData
import com.work.app.model.CurrentMatchMetaData
import com.work.app.model.toMatchResult
import com.work.app.model.toMatchTab

class MatchMapperImpl : MatchMapper {

    override fun mapFullMatch(fullMatch: FullMatch): CurrentMatchData.Success {
        // Different ids mean the displayed match is linked to another base. For example, match.id
        // 12 with baseMatch.id 10 gives Linked, while 10 and 10 gives Base.
        return if (fullMatch.match.id != fullMatch.baseMatch.id) {
            CurrentMatchData.Success(
                match = CurrentMatchMetaData.MatchSource.Linked(
                    baseMatch = fullMatch.baseMatch,
                    linkedMatch = fullMatch.match,
                    matchTab = (fullMatch.matchTabs.find {
                        // Uses the tab whose matchId is the linked match's id, or builds one from
                        // that id if none exists, so matchTab is always set.
                        it.matchId == fullMatch.match.id
                    } ?: fullMatch.match.id.toMatchTab()),
                ),
                matchTabs = fullMatch.matchTabs,
                categories = fullMatch.categories,
                matchResult = fullMatch.match.toMatchResult(),
            )
        } else {
            CurrentMatchData.Success(
                match = CurrentMatchMetaData.MatchSource.Base(fullMatch.match),
                matchTabs = fullMatch.matchTabs,
                categories = fullMatch.categories,
                matchResult = fullMatch.match.toMatchResult(),
            )
        }
    }

    /**
     * A MatchResult carries no tabs or categories, so a single tab is made from the match id and
     * categories are empty. The given matchResult is passed through as it is rather than derived
     * from the match.
     */
    override fun mapMatchResult(matchResult: MatchResult): CurrentMatchData.Success {
        return CurrentMatchData.Success(
            match = CurrentMatchMetaData.MatchSource.Base(matchResult.match),
            matchTabs = listOf(matchResult.match.id.toMatchTab()),
            categories = emptyList(),
            matchResult = matchResult,
        )
    }
}
