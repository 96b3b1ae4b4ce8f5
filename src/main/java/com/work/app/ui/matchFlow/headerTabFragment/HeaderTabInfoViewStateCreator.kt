/*
 * Builds HeaderTabInfoViewState values for the match header in which exactly one block has
 * isRootVisible set to true and the other three are their hidden empty companions. defaultState
 * shows only the loading block. createFromMatch picks the outright block for outright matches and
 * the line block for all others, with a not-started status. createOutrightState and
 * createWithScoreState let a caller fill the outright or score block directly with its own texts
 * and flags.
 */
package com.work.app.ui.matchFlow.headerTabFragment

import com.olimp.app.R
import com.work.api.model.Match
import com.work.app.model.TeamsLogoUI
import com.work.app.model.isOutright
import com.work.app.model.nameOrChampName
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.common.other.MatchDateFormatter
import com.work.app.ui.common.other.MatchDateOutrightResultFormatter

object HeaderTabInfoViewStateCreator {

    /**
     * Starting state: LoadingState(true) is the only visible block, and the line, outright and
     * score blocks are empty.
     */
    val defaultState = HeaderTabInfoViewState(
        HeaderTabInfoViewState.LineState.empty,
        HeaderTabInfoViewState.LoadingState(true),
        HeaderTabInfoViewState.OutrightState.empty,
        HeaderTabInfoViewState.WithScoreState.empty
    )

    val dateFormatter = MatchDateFormatter()

    val outrightResultFormatter = MatchDateOutrightResultFormatter()

    /**
     * Checks isOutright first, so an outright match never reaches the line block even though it
     * has team fields; for every other match the line block gets both team names and the given
     * logos.
     */
    fun createFromMatch(match: Match, teamsLogoUI: TeamsLogoUI) =
        when {
            // This branch ignores teamsLogoUI, leaves the date blank, and uses nameOrChampName as
            // the outright title.
            match.isOutright ->
                createOutrightState(
                    dateText = "",
                    champNameText = match.championship.name,
                    matchStatusText = R.string.not_started_yet.toTextWrapper(),
                    outrightNameText = match.nameOrChampName
                )
            else ->
                HeaderTabInfoViewState(
                    HeaderTabInfoViewState.LineState(
                        teamsLogoUI,
                        true,
                        match.championship.name,
                        match.team1.name,
                        match.team2.name,
                        R.string.not_started_yet.toTextWrapper()
                    ),
                    HeaderTabInfoViewState.LoadingState.empty,
                    HeaderTabInfoViewState.OutrightState.empty,
                    HeaderTabInfoViewState.WithScoreState.empty
                )
        }

    /**
     * Only the outright block is visible; the line, loading and score blocks are empty.
     */
    fun createOutrightState(
        dateText: String,
        champNameText: String,
        matchStatusText: TextWrapper,
        outrightNameText: String
    ) = HeaderTabInfoViewState(
        HeaderTabInfoViewState.LineState.empty,
        HeaderTabInfoViewState.LoadingState.empty,
        HeaderTabInfoViewState.OutrightState(
            dateText,
            true,
            champNameText,
            matchStatusText,
            outrightNameText
        ),
        HeaderTabInfoViewState.WithScoreState.empty
    )

    fun createWithScoreState(
        score: Pair<String?, String?>?,
        teamsLogoUI: TeamsLogoUI,
        champNameText: String,
        team1NameText: String,
        team2NameText: String,
        sportIconResId: Int,
        matchStatusText: TextWrapper,
        additionalScoreText: String,
        isTeam1SubmissionVisible: Boolean,
        isTeam2SubmissionVisible: Boolean,
        additionalScoreDescriptionText: String
    ): HeaderTabInfoViewState {
        // Missing or blank scores are shown as a dash
        val score1 = score?.first?.takeIf { it.isNotBlank() } ?: "—"
        // Same rule as score1: a null pair, a null second value or a blank second value all give a
        // dash, so ("2", " ") becomes ("2", "—") and a null score becomes ("—", "—").
        val score2 = score?.second?.takeIf { it.isNotBlank() } ?: "—"
        // Root, score and submissions visibility are always true here; only the per-team
        // submission flags come from the caller.
        return HeaderTabInfoViewState(
            HeaderTabInfoViewState.LineState.empty,
            HeaderTabInfoViewState.LoadingState.empty,
            HeaderTabInfoViewState.OutrightState.empty,
            HeaderTabInfoViewState.WithScoreState(
                Pair(score1, score2),
                teamsLogoUI,
                champNameText,
                team1NameText,
                team2NameText,
                true,
                sportIconResId,
                true,
                matchStatusText,
                additionalScoreText,
                true,
                isTeam1SubmissionVisible,
                isTeam2SubmissionVisible,
                additionalScoreDescriptionText
            )
        )
    }
}
