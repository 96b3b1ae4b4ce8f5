package com.work.app.ui.historyFlow.impl

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.work.app.other.resolveContextString
import app.history.dialogs.CashOutDialogLambda
import app.history.dialogs.ClearHistoryDialogLambda
import app.history.dialogs.HistoryDialogLambda
import app.history.dialogs.HistoryViewModelAction
import com.olimp.app.R
import com.work.api.model.CashOutIntent
import com.work.api.model.HistoryItem
import com.work.api.model.HistoryItemCashOut
import com.work.api.model.HistoryPage
import com.work.api.model.Match
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.HistoryFilter
import com.work.app.model.HistoryQrCode
import com.work.app.model.Resource2
import com.work.app.model.Screen
import com.work.app.model.User
import com.work.app.model.betCurrency
import com.work.app.model.balanceStateFlow
import com.work.app.model.navCmd.PopupNavCmd
import com.work.app.model.navCmd.ShareBetNavCmd
import com.work.app.model.navCmd.MatchNavCmd
import com.work.app.model.toMatchChain
import com.work.app.other.GlobalBlockLoading
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.repository.AllSportsRepository
import com.work.app.repository.CouponRepository
import com.work.app.repository.HistoryRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.GameSettings
import com.work.app.storage.UISettings
import com.work.app.ui.historyDetailsFlow.HistoryDetailsState
import com.work.app.ui.historyDetailsFlow.mapper.HistoryEventsContentMapper
import com.work.app.ui.historyFlow.HistoryContentMapper
import com.work.app.ui.historyFlow.HistoryContract
import com.work.app.ui.historyFlow.model.ContentUiState
import com.work.app.ui.historyFlow.model.HistoryConstants
import com.work.app.ui.historyFlow.item.HistoryOrdinarItem
import com.work.app.ui.historyQrCodeFlow.HistoryQrCodeViewStateCreator

import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.isCancellation
import com.work.app.util.replaceCurrency
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bet history: loads the pages of the selected filter, finds out the cash-out offers of the loaded
 * bets, and runs cash-out, repeat and clearing. The Java actions in this package and in
 * app.history.dialogs read its fields directly, hence the @JvmField ones.
 */
abstract class AbstractHistoryViewModel(
    uiSettings: UISettings,
    gameSettings: GameSettings,
    historyFilter: HistoryFilter,
    @JvmField val appReport: AppReport,
    @JvmField val userRepository: UserRepository,
    private val couponRepository: CouponRepository,
    private val historyRepository: HistoryRepository,
    private val globalBlockLoading: GlobalBlockLoading,
    allSportsRepository: AllSportsRepository,
    private val errorMessageHandler: ErrorMessageHandler,
    contentMapper: HistoryContentMapper,
    remoteSettingsGetter: RemoteSettingsGetter,
    eventsContentMapper: HistoryEventsContentMapper,
) : BaseComposeViewModel(), HistoryContract {

    val historyContentMapper: HistoryContentMapper = contentMapper
    val historyEventsContentMapper: HistoryEventsContentMapper = eventsContentMapper

    @JvmField
    val filterFlow = MutableStateFlow(historyFilter)

    /** The pages loaded so far for the selected filter, in order. */
    @JvmField
    val pagesFlow = MutableStateFlow<Resource2<List<HistoryPage>>>(Resource2.Loading())

    /** True while a further page is being loaded. */
    @JvmField
    val loadingFlow = MutableStateFlow(false)

    /** The list's refresh indicator follows it; a refresh clears it. */
    @JvmField
    val dialogVisibleState: MutableState<Boolean> = mutableStateOf(false)

    val detailsProcess: MutableState<HistoryDetailsState?> = mutableStateOf(null)

    /** The filter row's clear chips show while a date filter is applied; HistoryFilter holds no date, so none is. */
    val isDateFilterApplied: StateFlow<Boolean> = MutableStateFlow(false)

    /** Cash-out amounts found out for bets whose offer the page did not carry, by bet id. */
    private val cashOutsFlow = MutableStateFlow<Map<String, BigDecimal>>(emptyMap())

    private var loadJob: Job? = null

    val balanceState: StateFlow<BalanceState> = balanceStateFlow(this, uiSettings, userRepository)

    val unauthorizedContract = UnauthorizedContractImpl(HistoryConstants.historyScreen, appReport, this)

    val contentState: StateFlow<ContentUiState> = combine(
        combine(userRepository.userFlow, loadingFlow, pagesFlow) { user, loading, pages -> Triple(user, loading, pages) },
        filterFlow,
        remoteSettingsGetter.betsHistorySettingsState,
        cashOutsFlow,
        gameSettings.fractionalCoeffFlow,
    ) { (user, loading, pages), filter, settings, cashOuts, isFractional ->
        historyContentMapper.buildContentState(user, loading, pages, filter, cashOuts, settings, true, isFractional)
    }.stateIn(this, SharingStarted.Eagerly, ContentUiState.Unauthorized)

    init {
        // Signing in or out loads the history again from its first page.
        userRepository.authorizedFlow.onEach { onRefresh() }.launchIn(this)
    }

    /**
     * Loads the page after lastItems (the first page when it is empty) and publishes all pages.
     * Without a user nothing is loaded: the content shows the sign-in placeholder.
     */
    fun loadPages(filter: HistoryFilter, user: User?, lastItems: List<HistoryPage>) {
        if (user == null) {
            loadingFlow.value = false
            return
        }
        // A load from the first page replaces one still running for an older filter.
        if (lastItems.isEmpty()) loadJob?.cancel()
        loadJob = launch {
            try {
                val page = historyRepository.getHistoryPage(filter, lastItems.size)
                pagesFlow.value = Resource2.Success(lastItems + page)
                findOutCashOuts(page.items)
            } catch (error: Throwable) {
                if (error.isCancellation()) throw error
                pagesFlow.value = Resource2.Error(lastItems, error)
            } finally {
                loadingFlow.value = false
            }
        }
    }

    private suspend fun findOutCashOuts(items: List<HistoryItem>) {
        items.filter { it.cashOut == HistoryItemCashOut.AllowedUnknown }.forEach { item ->
            val intent = runCatching { historyRepository.findOutCashOut(item) }.getOrNull() ?: return@forEach
            cashOutsFlow.update { it + (item.id to BigDecimal(intent.amount)) }
        }
    }

    /** Runs a confirmed cash-out, then shows its result and reloads the history and the balance. */
    fun cashOut(intent: CashOutIntent, screen: Screen, item: HistoryItem) {
        launch {
            globalBlockLoading.block()
            try {
                val price = historyRepository.doCashOut(intent)
                showAlertDialog {
                    val text = R.string.history_cash_out_success_message.resolveContextString(null)
                    val number = intent.number
                    message = text
                        .replace("[NUM]", if (number != null) " #$number " else " ")
                        .replace("[PRICE]", price)
                        .replaceCurrency(userRepository.getUser().betCurrency.symbol)
                        .trim()
                }
                cashOutsFlow.update { it - item.id }
                userRepository.refreshBalance()
                onRefresh()
            } catch (error: Throwable) {
                if (error.isCancellation()) throw error
                showError(errorMessageHandler.toErrorMessage(error))
            } finally {
                globalBlockLoading.unblock()
            }
        }
    }

    fun clearHistory() {
        launch {
            globalBlockLoading.block()
            try {
                historyRepository.clearHistory()
                onRefresh()
            } catch (error: Throwable) {
                if (error.isCancellation()) throw error
                showError(errorMessageHandler.toErrorMessage(error))
            } finally {
                globalBlockLoading.unblock()
            }
        }
    }

    /** Puts the bet's stakes into the coupon again. */
    fun repeatBet(item: HistoryItem) {
        launch {
            try {
                couponRepository.repeatToCoupon(item)
            } catch (error: Throwable) {
                if (error.isCancellation()) throw error
                showError(errorMessageHandler.toErrorMessage(error))
            }
        }
    }

    /** Opens the share screen that makes a GIF of the bet, as the bet-success dialog's share does. */
    fun onCreateGifClick(item: HistoryItem) {
        navigate(navCmd = ShareBetNavCmd(item.placedBet, HistoryConstants.historyScreen, false))
    }

    /** Closes the bet details or QR code sheet (each shows while its state holds a value). */
    fun dismissBottomDialog() {
        detailsProcess.value = null
        qrCodeViewState.value = null
    }

    /** The text of the QR code sheet that shows; null while none shows. */
    val qrCodeViewState = MutableStateFlow<String?>(null)

    override fun onQrCodeClick(item: HistoryOrdinarItem) {
        val qrCode = HistoryQrCode(
            HistoryQrCode.Bet(item.item.betDate, item.item.number, item.placedBet.amount),
            item.placedBet.event.match.id,
        )
        qrCodeViewState.value = HistoryQrCodeViewStateCreator(qrCode).qrText(userRepository.getUser())
    }

    override fun onBack() = navigate(navCmd = PopupNavCmd())

    override fun onRefresh() {
        HistoryViewModelAction(this, 0).invoke()
    }

    override fun onEmptyStateAction() {
        HistoryViewModelAction(this, 1).invoke()
    }

    override fun onFilterChipClick(action: HistoryFilter) {
        if (filterFlow.value == action) return
        filterFlow.value = action
        onRefresh()
    }

    override fun onFilterClick() = askClearHistory()

    /** The clear chip of the filter row: asks before clearing, when the history may be cleared. */
    fun askClearHistory() {
        launch {
            if (historyRepository.canClearHistory()) {
                showAlertDialog(ClearHistoryDialogLambda(this@AbstractHistoryViewModel, 0) as AlertDialogModelBuilder.() -> Unit)
            }
        }
    }

    override fun onHistoryItemClick(item: HistoryItem) = onBetDetailsClick(item)

    override fun onBetDetailsClick(item: HistoryItem) {
        detailsProcess.value = HistoryDialogLambda(this, item, 0).invoke(null) as HistoryDetailsState
    }

    override fun onHistoryItemMenuClick(item: HistoryItem) {
        showAlertDialog(HistoryDialogLambda(this, item, 2) as AlertDialogModelBuilder.() -> Unit)
    }

    override fun onHistoryItemLongClick(item: HistoryItem) = onHistoryItemMenuClick(item)

    override fun onCashOutClick(item: HistoryItem) {
        launch {
            globalBlockLoading.block()
            val intent = try {
                historyRepository.findOutCashOut(item)
            } catch (error: Throwable) {
                if (error.isCancellation()) throw error
                showError(errorMessageHandler.toErrorMessage(error))
                return@launch
            } finally {
                globalBlockLoading.unblock()
            }
            if (intent == null) {
                showAlertDialog { message = R.string.history_cash_out_unavailable_message }
                return@launch
            }
            val currency = userRepository.getUser()?.betCurrency?.symbol.orEmpty()
            showAlertDialog(
                CashOutDialogLambda(
                    R.string.sell, "${intent.amount} $currency".trim(),
                    this@AbstractHistoryViewModel, HistoryConstants.historyScreen, item, intent, 0,
                ) as AlertDialogModelBuilder.() -> Unit
            )
        }
    }

    override fun onLoginClick() = unauthorizedContract.logIn()

    override fun logIn() = unauthorizedContract.logIn()

    override fun register() = unauthorizedContract.register()

    override fun onMatchClick(match: Match) {
        dismissBottomDialog()
        navigate(
            navCmd = MatchNavCmd(
                match = match,
                matchId = match.id,
                fromScreen = HistoryConstants.historyScreen,
                matchChain = listOf(match).toMatchChain(),
            )
        )
    }

    override fun onActionSelected(action: Action) {
        // 4103 is the empty list's "place bet" button; the error item's button retries.
        if (action is Action.ById && action.id == 4103) onEmptyStateAction()
        else action.dispatchById(4100, this) { onRefresh() }
    }

    override fun formatDate(timestamp: Long): String =
        SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(timestamp))
}
