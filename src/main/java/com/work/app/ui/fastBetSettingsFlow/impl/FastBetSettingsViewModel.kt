/*
 * Backs the fast bet settings screen and exposes one viewState, which
 * FastBetSettingsViewStateCreator builds from the current user, the default fast bet amount and
 * the enabled flag. Amount edits go through a dialog: changeDefaultFastBet builds a fresh contract
 * and hands it to amountDialogController, and the screen observes that controller's dialogState
 * until hideAmountDialog. Toggling the switch logs a report event, writes gameSettings directly
 * and, when enabling, emits a timestamp on showInfoEvent. The view model is itself the coroutine
 * scope for both the state sharing and that emission.
 */
package com.work.app.ui.fastBetSettingsFlow.impl

import com.work.app.model.SettingsHelper
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.event.SettingChangeEvent
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.GameSettings
import com.work.app.ui.amountDialogFlow.AmountDialogContract
import com.work.app.ui.amountDialogFlow.AmountDialogController
import com.work.app.ui.amountDialogFlow.impl.AmountDialogContractImpl
import com.work.app.ui.amountDialogFlow.impl.AmountDialogControllerImpl
import com.work.app.ui.amountDialogFlow.whatChangeImpl.FastBetAmountData
import com.work.app.ui.fastBetInfoFlow.FastBetInfoDialogContract
import com.work.app.ui.fastBetInfoFlow.impl.FastBetInfoDialogContractImpl
import com.work.app.ui.fastBetSettingsFlow.FastBetSettingsConstants
import com.work.app.ui.fastBetSettingsFlow.FastBetSettingsContract
import com.work.app.ui.fastBetSettingsFlow.model.FastBetSettingsViewState
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FastBetSettingsViewModel(
    private val appReport: AppReport,
    private val gameSettings: GameSettings,
    private val userRepository: UserRepository,
    private val currenciesRepository: CurrenciesRepository,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : BaseComposeViewModel(), FastBetSettingsContract,
    AmountDialogController,
    FastBetInfoDialogContract {

    private val amountDialogController = AmountDialogControllerImpl()

    private val fastBetInfoDialogContract = FastBetInfoDialogContractImpl()

    private val viewStateCreator = FastBetSettingsViewStateCreator()

    /**
     * The combine emits only after all three flows have emitted once, so initialValue reads the
     * same data synchronously from the getters; WhileSubscribed stops collecting while the screen
     * has no subscribers.
     */
    val viewState: StateFlow<FastBetSettingsViewState> = combine(
        userRepository.userFlow,
        gameSettings.defaultFastBetFlow,
        gameSettings.fastBetEnabledFlow,
    ) { user, defaultFastBet, isQuickBetEnabled ->
        viewStateCreator.createViewState(
            user = user,
            isQuickBetEnabled = isQuickBetEnabled.value,
            defaultFastBet = defaultFastBet.value,
        )
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = viewStateCreator.createViewState(
            user = userRepository.getUser(),
            isQuickBetEnabled = gameSettings.isQuickBetEnabled,
            defaultFastBet = gameSettings.fastBetAmount
        ),
    )

    val unauthorizedContract = UnauthorizedContractImpl(
        FastBetSettingsConstants.fastBetScreen,
        appReport,
        this,
    )

    /**
     * Read straight from amountDialogController, so changeDefaultFastBet and hideAmountDialog act
     * on the same state the screen sees.
     */
    override val dialogState: StateFlow<AmountDialogContract?>
        get() = amountDialogController.dialogState

    override fun changeDefaultFastBet() {
        val data = FastBetAmountData(
            appReport = appReport,
            gameSettings = gameSettings,
            fromScreen = FastBetSettingsConstants.fastBetScreen
        )
        // A new contract is built on every call, carrying FastBetAmountData with this screen as
        // fromScreen.
        val contract = AmountDialogContractImpl(
            gameSettings,
            userRepository,
            currenciesRepository,
            remoteSettingsGetter,
            appReport,
            data,
        )
        // update ignores the previous value, so any contract already held is replaced rather than
        // stacked.
        amountDialogController.contractState.update { contract }
    }

    override fun hideAmountDialog() {
        amountDialogController.hideAmountDialog()
    }

    override val showInfoEvent: SharedFlow<Long>
        get() = fastBetInfoDialogContract.showInfoEvent

    /**
     * The event is logged before the setting is written; turning fast bet off only logs and stores
     * false.
     */
    override fun changeIsFastBetEnabled(isEnabled: Boolean) {
        appReport.logEvent(
            event = SettingChangeEvent(
                model = SettingsHelper.fastBetStatus(value = isEnabled),
                screen = FastBetSettingsConstants.fastBetScreen,
                fromScreen = null
            )
        )
        gameSettings.isQuickBetEnabled = isEnabled
        if (isEnabled) {
            // Tell the info dialog that fast bet was just switched on
            launch {
                // emit suspends, so it runs in a coroutine launched on the view model's scope,
                // with the current time in milliseconds as the payload.
                fastBetInfoDialogContract.mutableShowInfoEvent.emit(System.currentTimeMillis())
            }
        }
    }

}
