/*
 * Handles the user actions of the bet settings screen. Each toggle first logs a SettingChangeEvent
 * tagged with the screen, then writes the matching BetSettings or GameSettings value, which
 * BetSettingsStateFlow observes through its flows. Amount edits put a freshly built
 * AmountDialogContractImpl into this object's own AmountDialogControllerImpl, whose dialogState is
 * exposed. Register and log in requests are forwarded to an UnauthorizedContractImpl.
 */
package com.work.app.uiCoreCompose.components.betSettings.impl

import com.work.app.model.Screen
import com.work.app.model.SettingModel
import com.work.app.model.SettingsHelper
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.event.SettingChangeEvent
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.BetSettings
import com.work.app.storage.GameSettings
import com.work.app.ui.amountDialogFlow.AmountDialogContract
import com.work.app.ui.amountDialogFlow.AmountDialogController
import com.work.app.ui.amountDialogFlow.impl.AmountDialogContractImpl
import com.work.app.ui.amountDialogFlow.impl.AmountDialogControllerImpl
import com.work.app.ui.amountDialogFlow.whatChangeImpl.BetAmountData
import com.work.app.ui.amountDialogFlow.whatChangeImpl.BetStepMinusValueData
import com.work.app.ui.amountDialogFlow.whatChangeImpl.BetStepPlusValueData
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsContract
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class BetSettingsContractImpl(
    navCmdEvents: NavCmdEvents,
    private val screen: Screen,
    private val appReport: AppReport,
    private val betSettings: BetSettings,
    private val gameSettings: GameSettings,
    private val userRepository: UserRepository,
    private val currenciesRepository: CurrenciesRepository,
    private val remoteSettingsGetter: RemoteSettingsGetter,

) : BetSettingsContract,
    UnauthorizedContract,
    AmountDialogController {

    /**
     * Built once from the same screen and appReport; navCmdEvents is used only here and is not
     * kept as a field.
     */
    private val unauthorizedContract = UnauthorizedContractImpl(screen, appReport, navCmdEvents)
    /**
     * Owns this instance's dialog state; the three amount change methods and hideAmountDialog all
     * go through it.
     */
    private val amountDialogController = AmountDialogControllerImpl()

    override val dialogState: StateFlow<AmountDialogContract?>
        get() = amountDialogController.dialogState

    override fun changeWithAnyCoefficients(enabled: Boolean) {
        // ALL and ONLY_INCREASED share one stored strategy, so the two toggles exclude each other.
        // Turning this on while ONLY_INCREASED is set replaces it, and turning it off stores NONE
        // even if ONLY_INCREASED was the value set.
        val value = if (enabled) StrategyOfChangedCoefficient.ALL
        else StrategyOfChangedCoefficient.NONE
        // The event is logged before the value is stored, with the setting model taken from
        // SettingsHelper's extension on the strategy.
        appReport.logEvent(SettingChangeEvent(SettingsHelper.run { value.settingModel }, screen, null))
        betSettings.coefficientStrategy = value
    }

    override fun changeOnlyWithIncreasedCoefficients(enabled: Boolean) {
        // Mirror of changeWithAnyCoefficients: true stores ONLY_INCREASED, and false stores NONE
        // whatever strategy was set before.
        val value = if (enabled) StrategyOfChangedCoefficient.ONLY_INCREASED
        else StrategyOfChangedCoefficient.NONE
        appReport.logEvent(SettingChangeEvent(SettingsHelper.run { value.settingModel }, screen, null))
        betSettings.coefficientStrategy = value
    }

    override fun changeWithChangeableTotalsAndHandicaps(enabled: Boolean) {
        // Stores the flag into isBetConfirmationEnabled, which BetSettingsStateCreator passes back
        // as the last Authorized field.
        appReport.logEvent(SettingChangeEvent(SettingsHelper.betTotalHandicapChange(enabled), screen, null))
        betSettings.isBetConfirmationEnabled = enabled
    }

    override fun changeKeepEventsAfterBet(enabled: Boolean) {
        // Keeping the events is the inverse of the stored clear-events-after-bet flag (isClearEventsAfterBetEnabled
        // in GameSettingsImpl), as BetSettingsStateCreator reads it back.
        appReport.logEvent(SettingChangeEvent(SettingModel("save_bet_in_coupon", if (enabled) "on" else "off"), screen, null))
        // With enabled true the stored flag becomes false; the logged value follows enabled, not
        // the stored flag.
        gameSettings.isClearEventsAfterBetEnabled = enabled.not()
    }

    /**
     * The three open methods build identical contracts except for whatChangeData.
     */
    override fun changeBetStepMinus() {
        // A new contract is created on every call with the same dependencies. Only whatChangeData
        // differs between the three methods, here BetStepMinusValueData given appReport, screen
        // and gameSettings.
        val contract = AmountDialogContractImpl(
            gameSettings = gameSettings,
            userRepository = userRepository,
            currenciesRepository = currenciesRepository,
            remoteSettingsGetter = remoteSettingsGetter,
            appReport = appReport,
            whatChangeData = BetStepMinusValueData(appReport, screen, gameSettings),
        )
        // update ignores the previous value, so any contract already held is replaced.
        amountDialogController.contractState.update { contract }
    }

    override fun changeBetStepPlus() {
        // Same as changeBetStepMinus, with BetStepPlusValueData.
        val contract = AmountDialogContractImpl(
            gameSettings = gameSettings,
            userRepository = userRepository,
            currenciesRepository = currenciesRepository,
            remoteSettingsGetter = remoteSettingsGetter,
            appReport = appReport,
            whatChangeData = BetStepPlusValueData(appReport, screen, gameSettings),
        )
        amountDialogController.contractState.update { contract }
    }

    override fun changeDefaultStake() {
        // Same as changeBetStepMinus, with BetAmountData.
        val contract = AmountDialogContractImpl(
            gameSettings = gameSettings,
            userRepository = userRepository,
            currenciesRepository = currenciesRepository,
            remoteSettingsGetter = remoteSettingsGetter,
            appReport = appReport,
            whatChangeData = BetAmountData(appReport, screen, gameSettings),
        )
        amountDialogController.contractState.update { contract }
    }

    override fun hideAmountDialog() {
        amountDialogController.hideAmountDialog()
    }

    /**
     * register and logIn are forwarded unchanged to unauthorizedContract.
     */
    override fun register() {
        unauthorizedContract.register()
    }

    override fun logIn() {
        unauthorizedContract.logIn()
    }

}
