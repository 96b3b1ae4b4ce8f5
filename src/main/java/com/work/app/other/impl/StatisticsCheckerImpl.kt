/*
 * Picks which statistics view a match gets, or none, based on remote settings. checkMatch takes a
 * fresh snapshot of the current settings through params and hands it to checkStatistics.
 * checkStatistics tries each option in a fixed order and returns the first that applies: the
 * remote conditions gate, the UFC event center, a bet radar URL, a grid URL, then Unavailable. URL
 * templates are looked up for the current language, and the one for the current theme is
 * preferred, with the other theme's template as a fallback.
 */
package com.work.app.other.impl

import android.app.Application
import com.work.api.ext.getBetRadarId
import com.work.api.model.Match
import com.work.app.model.getLanguageText
import com.work.app.model.gridId
import com.work.app.model.hasEventCenterUFC
import com.work.app.model.isDark
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.StatisticsChecker
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.LanguageSettings
import com.work.app.storage.UISettings

class StatisticsCheckerImpl(
    private val uiSettings: UISettings,
    private val application: Application,
    private val languageSettings: LanguageSettings,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val acCheckParamsProvider: ACCheckParamsProvider
) : StatisticsChecker {

    /**
     * Each read builds a new snapshot from current settings and the current remote value, so a
     * Params held by a caller does not change when settings change later.
     */
    override val params: StatisticsChecker.Params get() = StatisticsChecker.Params(
        uiTheme = uiSettings.theme,
        language = languageSettings.language,
        acCheckParams = acCheckParamsProvider.checkParams,
        statisticsSettings = remoteSettingsGetter.statisticsSettingsState.value
    )

    override fun checkStatistics(
        match: Match,
        params: StatisticsChecker.Params
    ): StatisticsChecker.Result {
        // This gate runs first, so a rejected match is Unavailable even if it is a UFC match.
        if (!params.statisticsSettings.conditions.check(params.acCheckParams)) {
            return StatisticsChecker.Result.Unavailable
        }

        // The UFC event center takes priority over both URL sources and needs only the match id.
        if (match.hasEventCenterUFC) {
            return StatisticsChecker.Result.EventCenterUFC(
                matchId = match.id
            )
        }

        with(params) {
            // Search in "bet radar"
            match.getBetRadarId().takeIf { it != 0L }?.let { betRadarId ->
                val formatUrl = { urlTemplate: String ->
                    urlTemplate.replace(
                        oldValue = "{bet_radar_id}",
                        newValue = betRadarId.toString()
                    )
                }
                // Each URL is the template for the current language with the id filled in, or null
                // when that language has no template.
                val darkUrl = params.statisticsSettings.betRadar.dark
                    .getLanguageText(params.language)
                    ?.let(formatUrl)
                val lightUrl = params.statisticsSettings.betRadar.light
                    .getLanguageText(params.language)
                    ?.let(formatUrl)
                (if (uiTheme.isDark(application)) {
                    // Theme picks the main URL and the other theme is the fallback, e.g. dark
                    // theme with dark = null and light = "L" gives url = "L", darkUrl = "L",
                    // lightUrl = "L".
                    darkUrl ?: lightUrl
                } else {
                    lightUrl ?: darkUrl
                })?.let { mainUrl ->
                    return StatisticsChecker.Result.BetRadar(
                        url = mainUrl,
                        darkUrl = darkUrl ?: mainUrl,
                        lightUrl = lightUrl ?: mainUrl
                    )
                }
            }

            // Search in "grid"
            match.gridId.takeIf { it != 0L }?.let { gridId ->
                val formatUrl = { urlTemplate: String ->
                    urlTemplate.replace(
                        oldValue = "{grid_id}",
                        newValue = gridId.toString()
                    )
                }
                // Grid follows the same rules as bet radar and is reached only when the bet radar
                // id is 0 or neither bet radar template gave a URL.
                val darkUrl = params.statisticsSettings.grid.dark
                    .getLanguageText(params.language)
                    ?.let(formatUrl)
                val lightUrl = params.statisticsSettings.grid.light
                    .getLanguageText(params.language)
                    ?.let(formatUrl)
                (if (uiTheme.isDark(application)) {
                    darkUrl ?: lightUrl
                } else {
                    lightUrl ?: darkUrl
                })?.let { mainUrl ->
                    return StatisticsChecker.Result.Grid(
                        url = mainUrl,
                        darkUrl = darkUrl ?: mainUrl,
                        lightUrl = lightUrl ?: mainUrl
                    )
                }
            }

            // Reached when neither id is nonzero with a usable template.
            return StatisticsChecker.Result.Unavailable
        }
    }

    /**
     * Evaluates against the settings as they are right now.
     */
    override fun checkMatch(match: Match): StatisticsChecker.Result {
        return checkStatistics(match, params)
    }

}
