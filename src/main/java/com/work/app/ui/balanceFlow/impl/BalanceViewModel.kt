/*
 * Keeps the loaded transaction pages in pageState and turns them, together with user,
 * message-count, compact-mode and new-bonus flows, into a single ContentUiState through
 * BalanceStateMapper. setType picks a page number and hands the loading to LoadTransactionsAction
 * in a coroutine. Cancelling and viewing transactions go the same way, through
 * CancelTransactionAction and SeeTransactionAction. Both derived StateFlows start eagerly in this
 * view model's scope, and init starts the first load.
 */
package com.work.app.ui.balanceFlow.impl

import balance.BalanceStateMapper
import balance.CancelTransactionDialogBuilder
import com.work.api.model.Bonus
import com.work.api.model.Transaction
import com.work.api.model.TransactionCancel
import com.work.api.model.TransactionsPage
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.BetCurrency
import com.work.app.model.Resource2
import com.work.app.model.MessagesCountState
import com.work.app.model.User
import com.work.app.model.allBonuses
import com.work.app.model.navCmd.DepositPaymentsNavCmd
import com.work.app.model.navCmd.NotificationsNavCmd
import com.work.app.model.navCmd.WithdrawalPaymentsNavCmd
import com.work.app.other.EventsHolder
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.NavCmdPipeline
import com.work.app.report.AppReport
import com.work.app.report.event.payments.CancelTransactionStep1Event
import com.work.app.repository.UserRepository
import com.work.app.repository.MessagesRepository
import com.work.app.repository.impl.NewBonusesRepositoryImpl
import com.work.app.repository.impl.PromoCodeApplierRepositoryImpl
import com.work.app.repository.impl.TransactionsRepositoryImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.balanceFlow.BalanceContract
import com.work.app.ui.balanceFlow.model.BalanceConstants
import com.work.app.ui.balanceFlow.model.ContentUiState
import com.work.app.ui.bonusInfoDialogFlow.model.BonusInfoCDR
import com.work.app.ui.enterPromoCodeFlow.impl.EnterPromoCodeContractImpl
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.model.RoutingConstants
import com.work.app.model.Action
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The balance screen: the user's balances and bonuses, the paged list of transactions, cancelling
 * a pending withdrawal, the promo code sheet and the way to deposits and withdrawals.
 */
class BalanceViewModel internal constructor(
    val appReport: AppReport,
    private val uiSettings: UISettingsImpl,
    private val eventsRepository: EventsHolder,
    private val navCmdPipeline: NavCmdPipeline,
    val userRepository: UserRepository,
    globalBlockLoading: GlobalBlockLoading,
    private val messagesRepository: MessagesRepository,
    val errorMessageHandler: NetworkErrorMessageHandler,
    private val newBonusesRepository: NewBonusesRepositoryImpl,
    internal val mapper: BalanceContentMapperImpl,
    val transactionsRepository: TransactionsRepositoryImpl,
    promoCodeApplierRepository: PromoCodeApplierRepositoryImpl,
) : BaseComposeViewModel(), BalanceContract {

    /** What a page load is for: the first load, a pull to refresh, or the next page. */
    enum class Type { LOADING, REFRESH, PAGINATION }

    /**
     * Stored as a property so it can be reached through the view model; the constructor parameter
     * on its own is not a property.
     */
    internal val blockLoading: GlobalBlockLoading = globalBlockLoading

    /** The pages loaded so far, in page order. */
    val pageState = MutableStateFlow<Resource2<List<TransactionsPage>>>(Resource2.Loading())
    /**
     * Raised by refresh() and written by setRefreshing; it is one input of isRefreshing.
     */
    val refreshingFlow = MutableStateFlow(false)
    /**
     * While it is true, setType drops PAGINATION requests. This class only reads it.
     */
    var isLoadingPage = false

    /** A transaction to show in the details sheet, with the currency of its amounts. */
    val transactionDetails = MutableSharedFlow<Pair<Transaction, BetCurrency>>()

    /**
     * Eagerly started with false, so it has a value before any collector arrives.
     * IsRefreshingCombiner decides how the two inputs merge.
     */
    val isRefreshing: StateFlow<Boolean> =
        combine(refreshingFlow, userRepository.balanceLoadingFlow, IsRefreshingCombiner()::combine)
            .stateIn(this, SharingStarted.Eagerly, false)

    /**
     * The array form of combine passes the values in the order the flows are listed, so the casts
     * below depend on that order. The view shows the empty initial state until every flow has
     * emitted once.
     */
    val contentState: StateFlow<ContentUiState> =
        combine(
            pageState,
            userRepository.userFlow,
            messagesRepository.messagesCountState.filterNotNull(),
            uiSettings.compactModeFlow,
            newBonusesRepository.newBonusIdsFlow,
        ) { args ->
            @Suppress("UNCHECKED_CAST")
            BalanceStateMapper(this).invoke(
                args[0] as Resource2<List<TransactionsPage>>,
                args[1] as User?,
                args[2] as MessagesCountState,
                args[3] as Boolean,
                args[4] as Set<*>,
            )
        }.stateIn(this, SharingStarted.Eagerly, ContentUiState(emptyList()))

    /**
     * The sheet runs in this view model's scope. Null error messages are ignored and the others go
     * to showError.
     */
    internal val promoCodeSheetState = EnterPromoCodeContractImpl(
        coroutineScope = this,
        screen = BalanceConstants.balanceScreen,
        appReport = appReport,
        sendErrorMessage = { it?.let(::showError) },
        errorMessageHandler = errorMessageHandler,
        promoCodeApplierRepository = promoCodeApplierRepository,
    )

    init {
        // The first page is requested as soon as the view model is created.
        setType(Type.LOADING, false)
    }

    /** Loads a page for the given purpose: the first page on LOADING and REFRESH, else the next. */
    fun setType(type: Type, refresh: Boolean) {
        // Only pagination is guarded; LOADING and REFRESH always start a new load.
        if (type == Type.PAGINATION && isLoadingPage) return
        val pageNumber = when (type) {
            // The page after the last one loaded: with pages 1 to 3 loaded it asks for 4, and with
            // no data it asks for 1.
            Type.PAGINATION -> (pageState.value.data?.lastOrNull()?.page?.number ?: 0) + 1
            else -> 1
        }
        // Only LOADING clears the screen; REFRESH keeps the current pages visible during the
        // reload.
        if (type == Type.LOADING) pageState.value = Resource2.Loading()
        // The load runs in a new coroutine, so setType returns at once.
        launch { LoadTransactionsAction(this@BalanceViewModel, refresh, pageNumber, type).run(this) }
    }

    fun setRefreshing(isRefreshing: Boolean) {
        refreshingFlow.value = isRefreshing
    }

    fun loadNextPage() {
        // Comparing with false means that when no pages have been loaded (null), nothing is
        // requested.
        if (pageState.value.data?.lastOrNull()?.page?.isLast == false) setType(Type.PAGINATION, false)
    }

    fun confirmCancel(cancel: TransactionCancel, transaction: Transaction) {
        launch { CancelTransactionAction(this@BalanceViewModel, cancel, transaction).run(this) }
    }

    override fun refresh() {
        // The flag is raised before the load starts, so isRefreshing can turn true at once.
        refreshingFlow.value = true
        setType(Type.REFRESH, true)
    }

    override fun showLoading() = setType(Type.LOADING, false)

    override fun showEmptyState() {
        // A success with no pages: loadNextPage finds no last page and does nothing.
        pageState.value = Resource2.Success(emptyList())
    }

    override fun openTopUp() = onDepositClick()

    override fun onDepositClick() = navigate(navCmd = DepositPaymentsNavCmd())

    override fun onWithdrawClick() = navigate(navCmd = WithdrawalPaymentsNavCmd())

    /**
     * The new value is the opposite of compactModeFlow's current value.
     */
    override fun onEyeClick() { uiSettings.isCompactMode = !uiSettings.compactModeFlow.value }

    override fun openPromoCodeDialog() = onPromoCodeClick()

    override fun onPromoCodeClick() = promoCodeSheetState.show()

    override fun openBonusInfo() {
        // With no user or no bonuses, nothing opens.
        userRepository.getUser()?.allBonuses?.firstOrNull()?.let(::showBonus)
    }

    override fun showBonus(bonus: Bonus) =
        ComposeDialogRoutingBridge.showDialog(BonusInfoCDR(bonus, BalanceConstants.balanceScreen), RoutingConstants.DEFAULT_BY_ID)

    override fun onBalanceClick() = navigate(navCmd = NotificationsNavCmd())

    /** A pending transaction that can be cancelled asks first; any other one opens its details. */
    override fun onTransactionClick(transaction: Transaction) {
        val cancel = transaction.cancel
        // A cancel option alone is not enough; a finished transaction goes to the details branch.
        if (!transaction.isFinished && cancel != null) {
            // The step-one event is logged before the confirmation dialog is shown.
            appReport.logEvent(CancelTransactionStep1Event(BalanceConstants.balanceScreen, transaction))
            showAlertDialog { CancelTransactionDialogBuilder(this@BalanceViewModel, cancel, transaction, 0)(this) }
        } else {
            // Without a user the details are not opened.
            val user = userRepository.getUser() ?: return
            launch { SeeTransactionAction(this@BalanceViewModel, transaction, user).run() }
        }
    }

    override fun onTransactionRepeat(transaction: Transaction) {
        // Deposits reopen the deposit screen; any other transaction opens withdrawal.
        navigate(navCmd = if (transaction.isDeposit) DepositPaymentsNavCmd() else WithdrawalPaymentsNavCmd())
    }

    /**
     * Whatever action is chosen, the screen reloads from page 1 as a refresh.
     */
    override fun onActionSelected(action: Action) = refresh()
}
