/*
 * Backs the bet settings screen by turning bet, game and user settings into a state flow and
 * combining it with a UI settings flag into one view state. It also builds the contract component
 * from the same sources. A change to the category hints setting is logged, then written to the
 * in-memory flow and to preferences.
 */
package com.work.app.ui.betSettingsFlow.impl

import com.work.app.model.SettingsHelper
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.event.SettingChangeEvent
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.impl.BetSettingsImpl
import com.work.app.storage.GameSettings
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.betSettingsFlow.BetSettingsConstants
import com.work.app.ui.betSettingsFlow.BetSettingsContract
import com.work.app.ui.betSettingsFlow.model.BetSettingsViewState
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsState
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsStateFlow
import com.work.app.uiCoreCompose.components.betSettings.impl.BetSettingsContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.combineStateFlow2
import com.work.app.util.putBoolean
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class BetSettingsViewModel(
    betSettings: BetSettingsImpl,
    gameSettings: GameSettings,
    userRepository: UserRepository,
    currenciesRepository: CurrenciesRepository,
    remoteSettingsGetter: RemoteSettingsGetter,
    private val appReport: AppReport,
    private val uiSettings: UISettingsImpl
) : BaseComposeViewModel(), BetSettingsContract {
    /**
     * Passing this ties the state to the view model; this property must stay above viewState,
     * because initializers run top to bottom and viewState would otherwise combine a still-null
     * property.
     */
    val betSettingsState: StateFlow<BetSettingsState> =
        BetSettingsStateFlow(this, betSettings, gameSettings, userRepository).state
    /**
     * Each emission of either source yields a new BetSettingsViewState; the casts throw
     * ClassCastException if the combined values or the returned flow have other types.
     */
    val viewState: StateFlow<BetSettingsViewState> =
        combineStateFlow2(this, betSettingsState, uiSettings.animationsEnabledFlow) { state, isShown ->
            BetSettingsViewState(state as BetSettingsState, isShown as Boolean)
        } as StateFlow<BetSettingsViewState>
    /**
     * Reuses the screen constant and the same settings and repository instances as
     * betSettingsState, so both work on shared sources.
     */
    val contract: BetSettingsContractImpl = BetSettingsContractImpl(
        this,
        BetSettingsConstants.betSettingsScreen,
        appReport,
        betSettings,
        gameSettings,
        userRepository,
        currenciesRepository,
        remoteSettingsGetter
    )

    override fun changeIsCategoriesHintsShown(isShown: Boolean) {
        val model = SettingsHelper.betMarketHints(isShown)
        // The event is logged on every call, before the change check, so repeated calls with the
        // same value still report.
        appReport.logEvent(SettingChangeEvent(model, BetSettingsConstants.betSettingsScreen, null))
        // Only write through to state and preferences when the value actually changes.
        if (uiSettings.animationsEnabledFlow.value != isShown) {
            uiSettings.mutableShowCategoriesHits.update { isShown }
            // Stores the choice under its preference key, while the flow update above is what
            // current observers see.
            uiSettings.preferences.putBoolean("show_categories_hits", isShown)
        }
    }
}
