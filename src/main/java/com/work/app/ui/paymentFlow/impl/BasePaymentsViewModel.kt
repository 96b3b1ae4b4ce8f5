/*
 * Backs the payments screen for one direction taken from the bundle. resourceFlow receives loaded
 * methods. itemsState combines them with the user, language, stored favourite and any forced
 * state, and balanceState combines the user with the compact mode setting. Every reload goes
 * through setStrategy, which first drops the forced state. A method click logs an event and
 * launches a go-to-payment action. onPaymentSelected stores the favourite and opens the
 * direction's web command. init watches the stored favourite for the whole life of the view model.
 */
package com.work.app.ui.paymentFlow.impl

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.Payment
import com.work.api.model.PaymentDirection
import com.work.app.model.LocalFavouritePayment
import com.work.app.model.PaymentsScreenBundle
import com.work.app.model.Resource2
import com.work.app.model.navCmd.DepositWebNavCmd
import com.work.app.model.navCmd.PopupNavCmd
import com.work.app.model.navCmd.WithdrawalWebNavCmd
import com.work.app.other.GlobalBlockLoading
import com.work.app.report.event.payments.ClickPaymentMethodEvent
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.PaymentsRepositoryImpl
import com.work.app.storage.LanguageSettings
import com.work.app.storage.PaymentsStorage
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.paymentFlow.PaymentsContract
import com.work.app.ui.paymentFlow.model.PaymentsConstants
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.balance.BalanceTextState
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.report.event.unauthorized.ClickUnauthorizedType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The deposit or withdrawal methods of the signed-in user: loads them, keeps the last used one
 * last, shows the balance in the top bar and opens the chosen method's payment page.
 */
abstract class BasePaymentsViewModel internal constructor(
    val userRepository: UserRepository,
    private val languageSettings: LanguageSettings,
    val appReport: AppReportImpl,
    private val uiSettings: UISettingsImpl,
    private val paymentsStorage: PaymentsStorage,
    internal val globalBlockLoading: GlobalBlockLoading,
    val paymentsRepository: PaymentsRepositoryImpl,
    val errorHandler: NetworkErrorMessageHandler,
    private val bundle: PaymentsScreenBundle,
    val contentMapper: PaymentsContentMapperImpl,
) : BaseComposeViewModel(), PaymentsContract {

    /** RELOAD shows the loading state while loading, REFRESH the pull indicator. */
    enum class Strategy { RELOAD, REFRESH }

    /**
     * Fixed for the life of the view model; it picks the web command in onPaymentSelected and is
     * the direction the favourite is saved under.
     */
    val direction: PaymentDirection = bundle.paymentDirection
    val isLoadingFlow = MutableStateFlow(false)
    /**
     * Starts as Loading, so itemsState maps a loading resource until the first load stores a
     * result.
     */
    val resourceFlow = MutableStateFlow<Resource2<List<Payment>>>(Resource2.Loading())

    /** A state shown over the list, such as the error of a payment that could not be started. */
    private val shownState = MutableStateFlow<UiState<List<FlexibleComposeItem>>?>(null)

    override val unauthorizedContract: UnauthorizedContract = UnauthorizedContractImpl(
        type = ClickUnauthorizedType.CONTENT,
        screen = PaymentsConstants.paymentScreen,
        appReport = appReport,
        navCmdEvents = this,
    )

    override val loadingState: StateFlow<Boolean> = isLoadingFlow

    /**
     * filterNotNull holds the balance back until a user exists. Until then, or whenever the
     * provider returns null, the empty state is shown. Eager sharing starts collecting as soon as
     * the view model is created.
     */
    override val balanceState: StateFlow<BalanceState> =
        combine(userRepository.userFlow.filterNotNull(), uiSettings.compactModeFlow) { user, hidden ->
            BalanceStateProvider()(user, hidden) ?: emptyBalanceState
        }.stateIn(this, SharingStarted.Eagerly, emptyBalanceState)

    /**
     * A non-null shownState replaces the mapped list entirely. For example, a state set through
     * showState stays visible until setStrategy clears it. Unlike the balance, the user is passed
     * even when null. A missing stored favourite becomes an empty LocalFavouritePayment, so the
     * mapper always receives one.
     */
    @Suppress("UNCHECKED_CAST")
    override val itemsState: StateFlow<UiState<List<FlexibleComposeItem>>> =
        combine(
            userRepository.userFlow,
            resourceFlow,
            languageSettings.languageFlow,
            paymentsStorage.favouritePaymentFlow,
            shownState,
        ) { user, resource, language, favourite, shown ->
            shown ?: PaymentsUiStateMapper(this)(
                user,
                resource,
                language,
                favourite ?: LocalFavouritePayment(null, null),
            ) as UiState<List<FlexibleComposeItem>>
        }.stateIn(this, SharingStarted.Eagerly, UiState.Loading())

    init {
        // The favourite method of this direction changing (a payment made elsewhere) scrolls the
        // list back to its start.
        val lastPaymentId = Ref.ObjectRef<String>()
        // lastPaymentId is a holder that outlives each emission, so the sync action can keep a
        // value from one favourite to the next; collection runs in the view model's scope.
        paymentsStorage.favouritePaymentFlow.filterNotNull()
            .onEach(FavouritePaymentSync(this, lastPaymentId)::invoke)
            .launchIn(this)
    }

    /**
     * The check is made once, at view creation: a screen that already loaded successfully
     * refreshes, while a first open or any Loading or Error resource reloads.
     */
    fun onViewCreated() = setStrategy(if (resourceFlow.value is Resource2.Success) Strategy.REFRESH else Strategy.RELOAD)

    fun setStrategy(strategy: Strategy) {
        // Clearing the forced state first lets the next mapped list replace an error that was
        // shown over it.
        shownState.value = null
        // Each call launches its own load, and nothing here cancels an earlier one, so two quick
        // refreshes run two loads.
        launch { LoadPaymentsAction(strategy, this@BasePaymentsViewModel).run() }
    }

    fun showState(state: UiState<*>) {
        // Any UiState is stored as a list state through an unchecked cast; itemsState passes it
        // through as is.
        @Suppress("UNCHECKED_CAST")
        shownState.value = state as UiState<List<FlexibleComposeItem>>
    }

    /** The payment was started: remember it as this direction's favourite and open its page. */
    fun onPaymentSelected(payment: Payment, preparationType: Any?) {
        // The favourite is saved before the URL check, so it is stored even when nothing opens.
        paymentsStorage.saveFavouritePayment(payment.paymentId, direction)
        // Only a String counts as a URL; null or any other value returns here with no navigation.
        val url = preparationType as? String ?: return
        navigate(
            navCmd = when (direction) {
                PaymentDirection.DEPOSIT -> DepositWebNavCmd(headers = bundle.headers, url = url, payment = payment)
                PaymentDirection.WITHDRAWAL -> WithdrawalWebNavCmd(headers = bundle.headers, url = url, payment = payment)
            }
        )
    }

    override fun onPaymentClicked(index: Int, payment: Payment) {
        // The event is logged with the clicked index before the action is launched, so it is
        // reported even if the action later fails.
        appReport.logEvent(ClickPaymentMethodEvent(index, payment))
        launch { GoToPaymentAction(this@BasePaymentsViewModel, payment).run() }
    }

    /**
     * The new setting comes back through compactModeFlow and recomputes balanceState.
     */
    override fun onBalanceHiddenChanged(isHidden: Boolean) { uiSettings.isCompactMode = isHidden }

    override fun refresh() = setStrategy(Strategy.REFRESH)

    /**
     * Every action leads to a full reload, whatever its kind.
     */
    override fun onActionSelected(action: Action) = setStrategy(Strategy.RELOAD)

    override fun navigateBack() = navigate(navCmd = PopupNavCmd())

    override fun setLoading(loading: Boolean) {
        isLoadingFlow.value = loading
    }

    private companion object {
        /**
         * The shared fallback balance is not hidden and has an empty original value.
         */
        val emptyBalanceState = BalanceState(false, BalanceTextState(isBalanceHidden = false, originalBalanceValue = ""))
    }
}
