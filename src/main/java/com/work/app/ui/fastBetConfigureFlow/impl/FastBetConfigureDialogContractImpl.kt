/*
 * Holds the fast bet setup dialog state and moves it between a summary step and an amount-editing
 * step. The state starts at Step1, which shows the saved fast bet amount formatted as money.
 * openAmountStep swaps in Step2 with a newly built amount dialog contract, and resetToStep1
 * rebuilds Step1 from the current saved amount. enableFastBet logs the setting change and then
 * sets the quick bet flag, leaving the UI state unchanged.
 */
package com.work.app.ui.fastBetConfigureFlow.impl

import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.event.SettingChangeEvent
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.GameSettings
import com.work.app.ui.amountDialogFlow.impl.AmountDialogContractImpl
import com.work.app.ui.amountDialogFlow.whatChangeImpl.FastBetAmountData
import com.work.app.ui.fastBetConfigureFlow.FastBetConfigureDialogContract
import com.work.app.ui.fastBetConfigureFlow.model.ContentUiState
import com.work.app.util.formatMoney
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class FastBetConfigureDialogContractImpl(
    private val screen: Screen,
    private val appReport: AppReport,
    private val gameSettings: GameSettings,
    private val userRepository: UserRepository,
    private val currenciesRepository: CurrenciesRepository,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : FastBetConfigureDialogContract {

    /**
     * The amount is read once, when the object is built, so later changes to it appear only after
     * resetToStep1 reads it again.
     */
    private val mutableUiState: MutableStateFlow<ContentUiState> = MutableStateFlow(
        ContentUiState.Step1(
            defaultFastBet = gameSettings.fastBetAmount.formatMoney()
        )
    )
    override val uiState: StateFlow<ContentUiState> = mutableUiState

    override fun openAmountStep() {
        mutableUiState.update {
            // A new amount contract is built on every call; update may also rerun this block if
            // the state changes at the same time, which builds another contract.
            val data = FastBetAmountData(
                appReport,
                screen,
                gameSettings,
            )
            val amountDialogContract = AmountDialogContractImpl(
                gameSettings,
                userRepository,
                currenciesRepository,
                remoteSettingsGetter,
                appReport,
                data,
            )
            ContentUiState.Step2(
                amountDialogContract = amountDialogContract
            )
        }
    }

    override fun enableFastBet() {
        // The event is logged before the setting changes, tagged with the screen this dialog was
        // opened from.
        appReport.logEvent(
            SettingChangeEvent(SettingsHelper.fastBetStatus(true), screen, null)
        )
        gameSettings.isQuickBetEnabled = true
    }

    override fun resetToStep1() {
        // Reads the saved amount again, so a value saved during Step2 is shown here.
        mutableUiState.update {
            ContentUiState.Step1(
                defaultFastBet = gameSettings.fastBetAmount.formatMoney()
            )
        }
    }
}
