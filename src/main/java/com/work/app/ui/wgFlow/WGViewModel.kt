/*
 * Drives a web-content screen. refresh either shows an Unauthorized state or starts a load job
 * supplied by a subclass. On that load path, prepareContent runs a js check and may rewrite the
 * url, and the show methods publish Loading, Success or Error through viewStateFlow. The page-load
 * progress is combined with that state to drive the progress bar. Loaded urls are collected under
 * a mutex and reported with the current js check, either when new content is prepared or when the
 * view model is cleared.
 */
package com.work.app.ui.wgFlow

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.AuthBundle
import com.work.app.model.Event
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.Screen
import com.work.app.model.balanceStateFlow
import com.work.app.model.logger
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.PopupNavCmd
import com.work.app.model.navCmd.RegistrationNavCmd
import com.work.app.other.UrlTransformer
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.event.unauthorized.ClickLoginEvent
import com.work.app.report.event.unauthorized.ClickRegistrationEvent
import com.work.app.report.event.unauthorized.ClickUnauthorizedType
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.JsCheckerRepository
import com.work.app.storage.CommonStorage
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.wgFlow.model.WGContent
import com.work.app.ui.wgFlow.model.WGProgress
import com.work.app.ui.wgFlow.model.WGViewState
import com.work.app.ui.wgFlow.model.WGWebViewError
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.buildErrorUiState
import com.work.app.util.containsIgnoreCase
import com.work.jscheckerapi.model.JsCheck
import com.work.jscheckerapi.model.ReportEntry
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class WGViewModel(
    appReport: AppReportImpl,
    uiSettings: UISettingsImpl,
    val screen: Screen,
    val commonStorage: CommonStorage,
    val userRepository: UserRepository,
    val errorMessageHandler: NetworkErrorMessageHandler,
    val jsCheckerRepository: JsCheckerRepository,
    val remoteSettingsGetter: RemoteSettingsStorage,
    val urlTransformer: UrlTransformer?,
) : BaseComposeViewModel(), ActionListener, UnauthorizedContract {

    /**
     * Set only by refresh. Both refresh and onCleared cancel it, so at most one load started
     * through refresh runs at a time.
     */
    protected var loadJob: Job? = null

    /**
     * Implemented by subclasses to fetch the content and call the show methods. The returned job
     * is kept in loadJob.
     */
    protected abstract fun launchLoad(): Job

    /**
     * Page-load percentage, reset to 0 in onLoadingChange and read by progressViewStateFlow.
     */
    internal val progressFlow = MutableStateFlow(0)

    internal var jsCheck: JsCheck? = null
    /**
     * Must only be touched inside lockEntries, because wannaLogUrl adds to it from separate
     * coroutines.
     */
    internal val reportEntries = arrayListOf<ReportEntry>()
    private val mutex = Mutex()

    val balanceState: StateFlow<BalanceState> = balanceStateFlow(this, uiSettings, userRepository)

    /**
     * Starts in Loading, which matches the initial value of progressViewStateFlow.
     */
    internal val viewStateFlow = MutableStateFlow<WGViewState>(WGViewState.Loading)
    val viewStateFlowReadOnly: StateFlow<WGViewState> = viewStateFlow

    /**
     * Has no replay or buffer, so an emit with no collector is dropped rather than queued.
     */
    private val eventFlow = MutableSharedFlow<Event>()
    val eventFlowReadOnly: SharedFlow<Event> = eventFlow

    /**
     * Started eagerly in the view model scope, so the bar state stays current even before the UI
     * collects it.
     */
    val progressViewStateFlow = combine(
        progressFlow,
        viewStateFlowReadOnly,
    ) { progress, viewState ->
        when (viewState) {
            is WGViewState.Error, is WGViewState.Unauthorized -> WGProgress(
                progress = 0,
                visible = false,
                indeterminate = false,
            )

            is WGViewState.Loading -> WGProgress(
                progress = 0,
                visible = false,
                indeterminate = true,
            )

            is WGViewState.Success -> {
                // A value of 100 or more maps to 0 and is hidden. For example, 42 shows at 42, 100
                // hides at 0, and 0 hides.
                WGProgress(
                    progress = progress.takeUnless { it >= 100 } ?: 0,
                    visible = progress in 1..99,
                    indeterminate = false,
                )
            }
        }
    }.stateIn(
        scope = this,
        started = SharingStarted.Eagerly,
        initialValue = WGProgress(
            progress = 0,
            visible = false,
            indeterminate = true,
        )
    )

    final override fun onActionSelected(action: Action) {
        // Uses 4100, the same id that showError passes to buildErrorUiState, so an action with
        // that id from the error view calls wannaRefresh.
        action.dispatchById(4100, this) {
            wannaRefresh()
        }
    }

    init {
        // Every user value reruns refresh, so logging in or out cancels the current load and
        // decides again between Unauthorized and loading.
        userRepository.userFlow
            .onEach {
                refresh()
            }
            .launchIn(this)
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    internal open fun onWebViewError(error: WGWebViewError): Boolean {
        return false
    }

    /**
     * Runs the js check first, which also reports the previous check. Only Url content is
     * rewritten, and only when a transformer exists.
     */
    protected suspend fun prepareContent(content: WGContent): WGContent {
        jsCheck(content)
        if (content is WGContent.Url) {
            val transformer = urlTransformer
                ?: return content
            return WGContent.Url(
                url = transformer.transformUrl(content.url, {}, {}) as String
            )
        }
        return content
    }

    internal open fun showPopup() {
        navigate(
            navCmd = PopupNavCmd(),
        )
    }

    protected fun showError(throwable: Throwable) {
        // Replaces whatever state is current, including Success, with the error built for action
        // id 4100.
        val errorUiState = buildErrorUiState(4100, throwable, errorMessageHandler)
        viewStateFlow.update {
            WGViewState.Error(errorUiState)
        }
    }

    internal fun wannaRefresh() {
        // Sent on a new coroutine, so callers such as onActionSelected do not suspend.
        launch {
            eventFlow.emit(Event)
        }
    }

    protected suspend fun showLoading() {
        viewStateFlow.update {
            WGViewState.Loading
        }
        // Keeps Loading visible for at least 400 ms before the caller continues. If the load job
        // is cancelled, it stops here.
        delay(400)
    }

    protected fun showContent(content: WGContent) {
        viewStateFlow.update {
            WGViewState.Success(
                content = content,
            )
        }
    }

    private suspend fun jsCheck(content: WGContent): WGContent {
        val oldChecker = jsCheck
        // Html content gets a null url for the check. Saved and Nothing return early, so they
        // neither report nor replace the current check.
        val url = when (content) {
            is WGContent.Url -> content.url
            is WGContent.Html -> null
            is WGContent.HtmlWithBaseUrl -> content.baseUrl
            is WGContent.Saved,
            WGContent.Nothing -> {
                return content
            }
        }
        // The previous check is reported with the urls gathered since it was made, before a new
        // check replaces it.
        if (oldChecker != null) {
            lockEntries {
                jsCheckerRepository.report(
                    jsCheck = oldChecker,
                    errors = reportEntries,
                )
            }
        }
        // This assignment is outside the mutex. Only the entries list is guarded.
        jsCheck = jsCheckerRepository.check(url, screen)
        return content
    }

    // The success body reports each start and end of a page load with the content's url. A
    // starting load restarts the progress, so the bar never shows the previous page's value.
    fun onLoadingChange(url: String, isLoading: Boolean) {
        logger.logWithTag("loading = $isLoading, url = $url", "WEB_VIEW_DEBUG_TAG")
        // Any other change to the value, including isLoading false, leaves it untouched.
        if (isLoading) progressFlow.value = 0
    }

    fun wannaLogUrl(url: String) {
        launch {
            // Each loaded url is kept, stamped with the time, for the next js-check report (as the
            // decompiled entry lambda, app.ui.wgflow.WGReportLambda's default kind, records it).
            lockEntries { reportEntries.add(ReportEntry(url, System.currentTimeMillis())) }
        }
    }

    // Runs the action under the entries lock; errors thrown by the action are ignored.
    private suspend fun lockEntries(action: () -> Unit) {
        mutex.withLock {
            try {
                action()
            } catch (e: Throwable) {
            }
        }
    }

    final override fun onCleared() {
        super.onCleared()
        // A last report is sent for the check that is still current, with the entries gathered so
        // far.
        jsCheck?.let {
            jsCheckerRepository.report(
                jsCheck = it,
                errors = reportEntries,
            )
        }
        // Cancelling here stops a load that is still running after the screen goes away.
        loadJob?.cancel()
        loadJob = null
    }

    final override fun register() {
        // Sends the registration click event, tagged CONTENT with this screen, together with
        // navigation to registration with a fresh AuthBundle and no promo-code saving.
        navigateWithEvents(
            navCmdWithEvents = NavCmdWithEvents(
                ClickRegistrationEvent(
                    type = ClickUnauthorizedType.CONTENT,
                    screen = screen,
                ),
                RegistrationNavCmd(
                    authBundle = AuthBundle(),
                    needSavePromoCode = false,
                ),
            )
        )
    }

    final override fun logIn() {
        // Same pattern as register, but with the login click event and a LoginNavCmd.
        navigateWithEvents(
            navCmdWithEvents = NavCmdWithEvents(
                ClickLoginEvent(
                    type = ClickUnauthorizedType.CONTENT,
                    screen = screen,
                ),
                LoginNavCmd(),
            )
        )
    }

    fun refresh() {
        val user = userRepository.getUser()
        // The previous load is cancelled before every branch, so the Unauthorized path also stops
        // a running load.
        loadJob?.cancel()
        loadJob = null
        if (user == null) {
            // Matches a remote model whose screenName contains screen.analyticsValue, ignoring
            // case. The first match wins.
            val remoteGame = remoteSettingsGetter.infoSettingsState.value
                .webGamesSettings
                .remoteWebGameModels
                .find { it.screenName.containsIgnoreCase(screen.analyticsValue) }
            // If no model matches, or needAuth is true, a missing user gets Unauthorized. Only a
            // matching model with needAuth false loads without a user.
            val isUnauthorizedNeeded = remoteGame?.needAuth ?: true
            if (isUnauthorizedNeeded) {
                viewStateFlow.update {
                    WGViewState.Unauthorized
                }
                return
            }
        }
        // Stored so that the next refresh or onCleared can cancel it.
        loadJob = launchLoad()
    }
}
