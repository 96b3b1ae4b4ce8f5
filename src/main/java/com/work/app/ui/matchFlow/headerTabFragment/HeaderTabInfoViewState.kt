/*
 * Describes the match header as four sibling blocks (line, loading, outright and with-score), each
 * with its own isRootVisible flag so that each block can be shown or hidden on its own. The line,
 * outright and with-score blocks hold display strings and a TextWrapper status. Each block has an
 * empty companion value whose strings are blank, whose status is EmptyTextWrapper and whose
 * isRootVisible is false, so it stands for a hidden block.
 */
package com.work.app.ui.matchFlow.headerTabFragment

import com.work.app.model.Defaults
import com.work.app.model.TeamsLogoUI
import com.work.app.model.isValid
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper

/**
 * Holds all four blocks at once rather than one of them; which block shows is decided only by each
 * block's isRootVisible flag.
 */
data class HeaderTabInfoViewState(
    val lineState: LineState,
    val loadingState: LoadingState,
    val outrightState: OutrightState,
    val withScoreState: WithScoreState,
) {

    data class LineState(
        val teamsLogoUI: TeamsLogoUI,
        val isRootVisible: Boolean,
        val champNameText: String,
        val team1NameText: String,
        val team2NameText: String,
        val matchStatusText: TextWrapper,
    ) {

        /**
         * True when at least one of the two team entries passes isValid; false only when both
         * fail.
         */
        val hasValidTeam = teamsLogoUI.team1.isValid() || teamsLogoUI.team2.isValid()

        companion object {
            // Hidden placeholder: the default logos, blank champ and team names, and no status
            // text.
            val empty = LineState(
                Defaults.teamsLogoUI,
                false,
                "",
                "",
                "",
                EmptyTextWrapper
            )
        }
    }

    data class LoadingState(
        val isRootVisible: Boolean
    ) {

        companion object {
            /**
             * The loading block is hidden here; a visible loading block has to be built with
             * LoadingState(true).
             */
            val empty = LoadingState(false)
        }
    }

    data class OutrightState(
        val dateText: String,
        val isRootVisible: Boolean,
        val champNameText: String,
        val matchStatusText: TextWrapper,
        val outrightNameText: String,
    ) {

        companion object {
            val empty = OutrightState(
                "",
                false,
                "",
                EmptyTextWrapper,
                ""
            )
        }
    }

    /**
     * The score is a pair of display strings in team1, team2 order; this block also carries its
     * own submission visibility flags per team.
     */
    data class WithScoreState(
        val score: Pair<String, String>,
        val teamsLogoUI: TeamsLogoUI,
        val champNameText: String,
        val team1NameText: String,
        val team2NameText: String,
        val isRootVisible: Boolean,
        val sportIconResId: Int,
        val isScoreVisible: Boolean,
        val matchStatusText: TextWrapper,
        val additionalScoreText: String,
        val isSubmissionsVisible: Boolean,
        val isTeam1SubmissionVisible: Boolean,
        val isTeam2SubmissionVisible: Boolean,
        val additionalScoreDescriptionText: String,
    ) {

        val hasValidTeam = teamsLogoUI.team1.isValid() || teamsLogoUI.team2.isValid()

        companion object {
            // Hidden placeholder where every visibility flag is false and sportIconResId is 0.
            val empty = WithScoreState(
                Pair("", ""),
                Defaults.teamsLogoUI,
                "",
                "",
                "",
                false,
                0,
                false,
                EmptyTextWrapper,
                "",
                false,
                false,
                false,
                ""
            )
        }
    }
}
