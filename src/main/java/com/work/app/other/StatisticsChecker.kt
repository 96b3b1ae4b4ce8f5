/*
 * Describes how a match is tested for an available statistics view. The test returns a sealed
 * Result: either one of three provider variants or Unavailable. checkStatistics takes theme,
 * language, check and settings values explicitly through Params, while checkMatch takes only the
 * match.
 */
package com.work.app.other

import com.work.api.model.Match
import com.work.app.model.ACCheckParams
import com.work.app.model.Language
import com.work.app.model.UITheme
import com.work.app.remote.model.StatisticsSettings

interface StatisticsChecker {

    val params: Params

    fun checkStatistics(match: Match, params: Params): Result

    fun checkMatch(match: Match): Result

    sealed class Result {
        /**
         * isEnabled is true for each provider variant and false only for Unavailable, so callers
         * can branch on it without matching the type.
         */
        abstract val isEnabled: Boolean

        data class EventCenterUFC(val matchId: Long) : Result() {
            override val isEnabled: Boolean = true
        }

        data class Grid(val url: String, val darkUrl: String, val lightUrl: String) : Result() {
            override val isEnabled: Boolean = true
        }

        data class BetRadar(val url: String, val darkUrl: String, val lightUrl: String) :
            Result() {
            override val isEnabled: Boolean = true
        }

        data object Unavailable : Result() {
            override val isEnabled: Boolean = false
        }
    }

    class Params(
        val uiTheme: UITheme,
        val language: Language,
        val acCheckParams: ACCheckParams,
        val statisticsSettings: StatisticsSettings,
    )

}
