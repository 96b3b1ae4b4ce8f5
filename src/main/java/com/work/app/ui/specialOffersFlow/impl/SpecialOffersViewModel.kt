/*
 * Drives a screen of special offers: it loads the offer list from the repository, exposes it as UI
 * state, and places a bet when an offer is clicked. Each load result lands in offersResource,
 * which uiState maps through the content mapper for the screen. A successful or failed load
 * schedules the next reload, so the list keeps refreshing on its own while the ViewModel lives.
 * Each offer gets one SpecialOfferContract, cached by offer id in offerContracts, so the stake a
 * user typed survives reloads. loadJob and delayUpdateJob are shared by every path that loads, and
 * each new load cancels both first.
 */
package com.work.app.ui.specialOffersFlow.impl

import com.work.api.model.SpecialOffer
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.Resource2
import com.work.app.model.balanceStateFlow
import com.work.app.model.betCurrency
import com.work.app.model.idString
import com.work.app.model.logger
import com.work.app.model.navCmd.DepositPaymentsNavCmd
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.toBettingProblem
import com.work.app.other.GlobalBlockLoading
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.event.ClickDepositEvent
import com.work.app.report.event.ClickSource
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.SpecialOffersRepositoryImpl
import com.work.app.storage.GameSettings
import com.work.app.storage.UISettings
import com.work.app.ui.betFlow.success.model.BetSuccessCDR
import com.work.app.ui.common.other.MatchDateFormatter
import com.work.app.ui.specialOffersFlow.SpecialOfferContract
import com.work.app.ui.specialOffersFlow.SpecialOffersContentMapper
import com.work.app.ui.specialOffersFlow.SpecialOffersContract
import com.work.app.ui.specialOffersFlow.model.SpecialOffersConstants
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.amount.AmountEffects
import com.work.app.uiCoreCompose.components.amount.impl.AmountEffectsImpl
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.formatPlain
import com.work.app.util.isCancellation

import java.math.BigDecimal
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SpecialOffersViewModel(
    uiSettings: UISettings,
    currenciesRepository: CurrenciesRepository,
    remoteSettingsGetter: RemoteSettingsGetter,
    specialOffersContentMapper: SpecialOffersContentMapper,
    private val appReport: AppReport,
    private val gameSettings: GameSettings,
    private val userRepository: UserRepository,
    private val globalBlockLoading: GlobalBlockLoading,
    private val errorMessageHandler: NetworkErrorMessageHandler,
    private val specialOffersRepository: SpecialOffersRepositoryImpl,
) : BaseComposeViewModel(),
    SpecialOffersContract,
    AmountEffects by AmountEffectsImpl() {

    /**
     * The running fetch; loadSpecialOffers cancels it before starting another, so at most one
     * fetch runs at a time.
     */
    private var loadJob: Job? = null
    /**
     * The pending timed reload; it is replaced rather than added to, so only one countdown is
     * active.
     */
    private var delayUpdateJob: Job? = null
    /**
     * Per-offer contracts keyed by offer id; entries are never removed, so ids that drop out of a
     * later list keep their contract.
     */
    private val offerContracts = ConcurrentHashMap<Int, SpecialOfferContract>()
    /**
     * Backs refreshing; only refresh() sets it to true, and each load outcome or auth change sets
     * it back to false.
     */
    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    /**
     * Latest load result; it starts as Loading and is put back to Loading only by a reload with
     * isRefresh true.
     */
    private val offersResource: MutableStateFlow<Resource2<List<SpecialOffer>>> =
        MutableStateFlow(value = Resource2.Loading())
    private val matchDateFormatter = MatchDateFormatter()
    private val uiHelper = SpecialOffersUIHelper(
        gameSettings = gameSettings,
        userRepository = userRepository,
        currenciesRepository = currenciesRepository,
        remoteSettingsGetter = remoteSettingsGetter
    )
    /**
     * Turns each Resource2 into screen state via the mapper; it stays active only while something
     * collects it, and shows the loading state until the first value arrives.
     */
    private val uiState = offersResource.map { resourse ->
        when (resourse) {
            is Resource2.Error -> specialOffersContentMapper.toErrorState(throwable = resourse.throwable)
            is Resource2.Loading -> specialOffersContentMapper.toLoadingState()
            is Resource2.Success -> specialOffersContentMapper.toSuccessState(offers = resourse.data)
        }
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = specialOffersContentMapper.toLoadingState(),
    )
    private val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    override val balanceState: StateFlow<BalanceState> = balanceStateFlow(
        scope = this,
        uiSettings = uiSettings,
        userRepository = userRepository,
    )
    override val unauthorizedContract: UnauthorizedContract = UnauthorizedContractImpl(
        screen = SpecialOffersConstants.screen,
        appReport = appReport,
        navCmdEvents = this
    )

    init {
        // On each emission of the auth flow, any offers already loaded get their agreement checked
        // when the user is authorized; the list is then fetched again without showing Loading.
        userRepository.authorizedFlow.onEach {
            firstCall.tryDelay()

            loadingState.update { false }
            val specialOffers = when (val resource = offersResource.value) {
                is Resource2.Error -> emptyList()
                is Resource2.Loading -> emptyList()
                is Resource2.Success -> resource.data
            }
            if (it && specialOffers.isNotEmpty()) {
                specialOffers.forEach { specialOffer ->
                    getOrCreateContract(specialOffer = specialOffer).onAgreementChanged(checked = true)
                }
            }
            loadSpecialOffers(false)
        }.launchIn(this)
    }

    /**
     * Builds a contract only the first time an offer id is seen; later calls return the cached
     * one, so callers must push new offer data in themselves, as loadSpecialOffers does with
     * selectOffer.
     */
    private fun getOrCreateContract(specialOffer: SpecialOffer): SpecialOfferContract {
        return offerContracts.getOrPut(specialOffer.id) {
            val idString = specialOffer.idString
            val betCurrency = uiHelper.userRepository.getUser().betCurrency
            // Synthetic currencies start with an empty stake
            val defaultStake = if (betCurrency.isSyntheticCurrency) {
                ""
            } else {
                uiHelper.remoteSettingsGetter.betSettings
                    .defaultSpecialOffersStakeForCurrency(betCurrency, uiHelper.gameSettings.betAmount)
                    .formatPlain()
            }
            // The amount state starts at zero, while the default stake is handed to the contract
            // separately as text.
            val amount = BigDecimal.ZERO
            val amountUiState = AmountUiState(idString, false, 0, true, amount)
            val uiState = uiHelper.buildStatesBundle(
                defaultStake,
                specialOffer,
                amountUiState,
            )

            SpecialOfferContractImpl(
                defaultStake,
                uiState.possibleWin,
                uiState.buttonState,
                uiState.specialOffer,
                uiState.amountUiState,
                this,
                uiState.amountHintsUiState,
                uiHelper,
                appReport,
                this,
            )
        }
    }

    /**
     * With isRefresh false the old list stays on screen during the fetch; with true the screen
     * first goes back to Loading.
     */
    private fun loadSpecialOffers(isRefresh: Boolean) {
        loadJob?.cancel()
        loadJob = null
        delayUpdateJob?.cancel()
        delayUpdateJob = null

        loadJob = launch {
            runCatching {
                if (isRefresh) {
                    offersResource.value = Resource2.Loading()
                }
                // Keeps the fetch from finishing in under 250 ms; for example, a 100 ms response
                // is held for another 150 ms.
                minExecutionTime(minExecutionTimeMillis = 250L) {
                    specialOffersRepository.getSpecialOffers()
                }
            }.onSuccess { specialOffers ->
                specialOffers.forEach { specialOffer ->
                    getOrCreateContract(specialOffer = specialOffer).selectOffer(specialOffer = specialOffer)
                }
                // Clears the pull-to-refresh indicator before publishing the list, then starts the
                // 60-second countdown to the next reload.
                loadingState.update { false }
                offersResource.value = Resource2.Success(specialOffers)

                scheduleDelayUpdate(delayInMillis = 60_000L)
            }.onFailure { t1 ->
                val throwable = if (t1 is CancellationException) t1.cause else t1
                throwable?.let { t2 ->
                    loadingState.update { false }
                    offersResource.value = Resource2.Error(throwable = t2)

                    scheduleDelayUpdate(delayInMillis = 60_000L)
                }
            }
        }
    }

    /**
     * Cancels any pending countdown before launching the new one, so two timers never run at once.
     */
    private fun scheduleDelayUpdate(delayInMillis: Long) {
        delayUpdateJob?.cancel()
        delayUpdateJob = null
        delayUpdateJob = launch {
            delayUpdate(delayInMillis = delayInMillis)
        }
    }

    private suspend fun delayUpdate(delayInMillis: Long) {
        runCatching {
            // Wait in 3 second steps until the interval has passed, then reload
            val start = System.currentTimeMillis()
            // The loop checks wall-clock time after each 3-second step, so the wait is rounded up
            // to whole steps: 20,000 ms ends after 7 steps, about 21,000 ms, and 60,000 ms ends
            // after 20 steps.
            while (System.currentTimeMillis() - start < delayInMillis) {
                delay(3_000L)
            }

            loadSpecialOffers(isRefresh = false)
        }
    }

    /**
     * Cancels both jobs explicitly when the ViewModel is cleared, in addition to the cleanup done
     * by the base class.
     */
    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
        loadJob = null
        delayUpdateJob?.cancel()
        delayUpdateJob = null
    }

    override fun isFractionalCoefficients(): Boolean = gameSettings.isFractionalCoefficients

    override val refreshing: StateFlow<Boolean>
        get() = loadingFlow

    /**
     * Raises the refreshing flag, then reloads while the current list stays visible; the flag
     * drops when that load succeeds or fails with a real error.
     */
    override fun refresh() {
        loadingState.update { true }
        loadSpecialOffers(isRefresh = false)
    }

    override val offersState: StateFlow<UiState<List<FlexibleComposeItem>>>
        get() = uiState

    /**
     * Looks in the current loaded list first, then falls back to a cached contract. When neither
     * has the id, checkNotNull throws IllegalStateException.
     */
    override fun getOfferContract(id: Int): SpecialOfferContract {
        val specialOffers = when (val resource = offersResource.value) {
            is Resource2.Error -> emptyList()
            is Resource2.Loading -> emptyList()
            is Resource2.Success -> resource.data
        }
        val specialOffer = specialOffers.find { it.id == id }
        return if (specialOffer == null) {
            checkNotNull(value = offerContracts[id]) { "Can't find SpecialOffer with $id into loaded data or created holders" }
        } else {
            getOrCreateContract(specialOffer = specialOffer)
        }
    }

    override val dateFormatter: MatchDateFormatter
        get() = matchDateFormatter

    /**
     * Checks run in order, and the first one that fails stops the click: no user sends to login, a
     * betting problem navigates to its fix, and an invalid amount only shows hints. Only a user
     * who passes all three places a bet.
     */
    override fun onOfferClick(specialOffer: SpecialOffer) {
        val user = userRepository.getUser()
        if (user == null) {
            launch {
                showAmountHints(text = specialOffer.idString)
                navigate(navCmd = LoginNavCmd())
            }
            return
        }

        val bettingProblem = user.toBettingProblem(screen = SpecialOffersConstants.screen)
        if (bettingProblem != null) {
            launch {
                showAmountHints(text = specialOffer.idString)
                navigateWithEvents(navCmdWithEvents = bettingProblem)
            }
            return
        }

        // The stake is read from the contract's current amount state at click time; that value is
        // the one sent to placeBet.
        val amountUiState = getOrCreateContract(specialOffer = specialOffer).uiState.value
        if (amountUiState.isError) {
            launch {
                showAmountHints(text = specialOffer.idString)
            }
            return
        }

        launch {
            // Records whether block() was reached, so the failure path unblocks only a screen it
            // actually blocked.
            var blocked = false
            runCatching {
                showAmountHints(text = specialOffer.idString)
                globalBlockLoading.block()
                blocked = true
                delay(300L)
                specialOffersRepository.placeBet(
                    amount = amountUiState.bigDecimal,
                    screen = SpecialOffersConstants.screen,
                    offer = specialOffer
                )
            }.onSuccess { bet ->
                globalBlockLoading.unblock()
                // After a successful bet the dialog is shown on the last host, and the contract's
                // agreement is unchecked before onConfirm runs.
                ComposeDialogRoutingBridge.showDialogOnLastHost(BetSuccessCDR(bet))
                getOrCreateContract(specialOffer = specialOffer).apply {
                    onAgreementChanged(checked = false)
                    onConfirm()
                }

                delayUpdateJob?.cancel()
                delayUpdateJob = null
                // Launched on the ViewModel scope, not the bet coroutine, and with a 20-second
                // wait instead of 60, so the list updates soon after a bet.
                delayUpdateJob = this@SpecialOffersViewModel.launch {
                    delayUpdate(delayInMillis = 20_000L)
                }
            }.onFailure { t1 ->
                if (blocked) {
                    globalBlockLoading.unblock()
                }
                // Any real failure shows a message from the error handler and then reloads through
                // refresh(), which also raises the refreshing indicator.
                val throwable = if (t1 is CancellationException) t1.cause else t1
                throwable?.let { t2 ->
                    showError(errorMessageHandler.toErrorMessage(throwable = t2))
                    refresh()
                }
            }
        }
    }

    override fun onDepositClick() = navigate(navCmd = DepositPaymentsNavCmd())

    override fun onActionSelected(action: Action) {
        // The block passed to dispatchById reloads with isRefresh true, so the list returns to
        // Loading before the fetch starts.
        action.dispatchById(4100, this) {
            loadSpecialOffers(isRefresh = true)
        }
    }

    /**
     * Logs a deposit click event for this screen, then opens deposit payments with the screen
     * passed along.
     */
    override fun onPageShown() {
        appReport.logEvent(
            event = ClickDepositEvent(
                screen = SpecialOffersConstants.screen,
                clickSource = ClickSource.BUTTON,
                analyticsBundle = null
            )
        )
        navigate(navCmd = DepositPaymentsNavCmd(screen = SpecialOffersConstants.screen))
    }
}

/**
 * Runs [block] and makes the whole call take at least [minExecutionTimeMillis],
 * both when it returns and when it fails with a non-cancellation error.
 */
private suspend inline fun <T> minExecutionTime(minExecutionTimeMillis: Long, block: () -> T): T {
    // Start time is taken before the block, so both the success path and the error path measure
    // the same span.
    val start = System.currentTimeMillis()
    try {
        val result = block()
        val elapsed = System.currentTimeMillis() - start
        if (elapsed < minExecutionTimeMillis) {
            val remaining = minExecutionTimeMillis - elapsed
            logger.log("delay " + remaining + "ms, then return", "minExecutionTime")
            delay(remaining)
        }
        return result
    } catch (t: Throwable) {
        // Cancellation is rethrown at once without the padding delay, so cancelled loads stop
        // right away.
        if (t.isCancellation()) {
            throw t
        }
        // Real errors are also held to the minimum time: a failure after 40 ms waits another 210
        // ms and then rethrows the same throwable.
        val elapsed = System.currentTimeMillis() - start
        if (elapsed < minExecutionTimeMillis) {
            val remaining = minExecutionTimeMillis - elapsed
            logger.log("delay " + remaining + "ms, then throw", "minExecutionTime")
            delay(remaining)
        }
        throw t
    }
}
