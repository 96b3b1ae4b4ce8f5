/*
 * Backs a notifications screen by loading pages of messages into pagesState and exposing
 * appBarUiState and contentUiState, which NotificationsContentMapper builds from those pages, the
 * active filter, the loading flags and the login state. A change on authorizedFlow, a reload
 * through onActionSelected, and a refresh from the Error or Success state each start over from an
 * empty page list through load. load cancels any earlier load job before it starts. Marking one
 * message or all messages as read first calls the repository, and only after that succeeds does
 * applyMarkAsRead rewrite the pages held in memory. The pull-to-refresh indicator is a Compose
 * state kept apart from the flows, and setRefreshing(false) clears it when a load ends or the user
 * is logged out.
 */
package com.work.app.ui.notificationsFlow.impl

import androidx.compose.runtime.mutableStateOf
import com.work.api.model.Message
import com.work.api.model.MessagesPage
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.FilterResetType
import com.work.app.model.Resource2
import com.work.app.model.exclude
import com.work.app.model.isRead
import com.work.app.model.logger
import com.work.app.model.markAsRead
import com.work.app.model.navCmd.NotificationReadCmd
import com.work.app.report.AppReport
import com.work.app.report.event.ClickNotificationsFilter
import com.work.app.report.event.ClickNotificationsItemEvent
import com.work.app.report.event.ClickResetFiltersEvent
import com.work.app.repository.MessagesRepository
import com.work.app.repository.UserRepository
import com.work.app.ui.notificationsFlow.NotificationsContentMapper
import com.work.app.ui.notificationsFlow.NotificationsContract
import com.work.app.ui.notificationsFlow.model.AppBarUiState
import com.work.app.ui.notificationsFlow.model.ContentUiState
import com.work.app.ui.notificationsFlow.model.FilterChipAction
import com.work.app.ui.notificationsFlow.model.MarkAsReadStrategy
import com.work.app.ui.notificationsFlow.model.NotificationsConstants
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.isCancellation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * After the first successful load, if that page holds a message whose id equals targetMessageId,
 * the message is opened as though the user had tapped it.
 */
class NotificationsViewModel internal constructor(
    private val appReport: AppReport,
    internal val userRepository: UserRepository,
    private val targetMessageId: String?,
    private val messagesRepository: MessagesRepository,
    private val errorMessageHandler: ErrorMessageHandler,
    internal val notificationsContentMapper: NotificationsContentMapper
) : BaseComposeViewModel(), NotificationsContract {

    /**
     * This is the only load coroutine that is tracked; load replaces it and onCleared cancels it.
     */
    private var loadJob: Job? = null
    /**
     * The pages appear in load order, and every successful load publishes the old pages plus the
     * new one. The state is Loading while a reset is in progress or the user is logged out, and
     * Error after a failed load.
     */
    internal val pagesState =
        MutableStateFlow<Resource2<List<MessagesPage>>>(Resource2.Loading())
    /**
     * Within this class it is only ever set to false; it feeds isLoading in contentUiState.
     */
    internal val loadingFlag = MutableStateFlow(false)
    /**
     * It is true from the start of onRetry's request until that request succeeds or fails with a
     * reportable error, and this includes the minimum wait.
     */
    private val markingAllReadFlag = MutableStateFlow(false)
    /**
     * The filter only changes what contentUiState shows and never triggers a reload.
     */
    private val filterState = MutableStateFlow(FilterChipAction.ALL)

    internal val refreshingState = mutableStateOf(false)

    /**
     * It is set on the first successful load whether or not the target was found, so the auto-open
     * is tried at most once for the life of the view model.
     */
    private var initialMessageHandled = false

    private fun isLoggedIn() = userRepository.isAuthorized()

    companion object {
        // It does nothing unless the pages are in Success, so a mark that finishes during a reload
        // or after an error leaves the list alone. All is passed on as a null id and One as that
        // message's id.
        fun applyMarkAsRead(
            model: NotificationsViewModel,
            strategy: MarkAsReadStrategy
        ) {
            val currentPagesResource = model.pagesState.value

            when (currentPagesResource) {
                is Resource2.Error,
                is Resource2.Loading -> return

                is Resource2.Success -> {
                    val id = when (strategy) {
                        MarkAsReadStrategy.All -> null
                        is MarkAsReadStrategy.One -> strategy.message.id
                    }

                    model.pagesState.update {
                        Resource2.Success(data = currentPagesResource.data.markAsRead(id))
                    }
                }
            }
        }
    }

    /**
     * It is rebuilt on any change to the message count, the mark-all flag or the pages. The
     * initial value comes from the current values of all three, so readers get a state before the
     * combine first emits.
     */
    val appBarUiState: StateFlow<AppBarUiState> = combine(
        messagesRepository.messagesCountState,
        markingAllReadFlag,
        pagesState
    ) { messagesCount, allReadInProgress, pagesResource ->

        notificationsContentMapper.createAppBarState(
            resource = pagesResource,
            isLoading = allReadInProgress,
            messagesCountState = messagesCount
        )
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = notificationsContentMapper.createAppBarState(
            resource = pagesState.value,
            isLoading = markingAllReadFlag.value,
            messagesCountState = messagesRepository.messagesCountState.value
        )
    )

    /**
     * The transform runs only while the flow has a collector, because it is shared
     * WhileSubscribed. While collected, a logged-out state also clears the refresh indicator as a
     * side effect, and the login state is passed on as isFilterApplied.
     */
    val contentUiState: StateFlow<ContentUiState> = combine(
        userRepository.authorizedFlow,
        pagesState,
        filterState,
        loadingFlag
    ) { isLoggedIn, pagesResource, filterState, isLoading ->

        if (!isLoggedIn) {
            setRefreshing(false)
        }

        notificationsContentMapper.createContentState(
            isLoading = isLoading,
            resource = pagesResource,
            isFilterApplied = isLoggedIn,
            messagesFilter = filterState
        )
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = notificationsContentMapper.createContentState(
            isLoading = loadingFlag.value,
            resource = pagesState.value,
            isFilterApplied = userRepository.isAuthorized(),
            messagesFilter = filterState.value
        )
    )

    /**
     * The collector runs in the view model's own scope. On each login state it receives, it resets
     * the pages to Loading and loads the first page with the page cache cleared.
     */
    init {
        userRepository.authorizedFlow
            .onEach { isLoggedIn ->
                pagesState.update {
                    Resource2.Loading()
                }
                loadingFlag.update {
                    false
                }

                setRefreshing(false)

                load(
                    pages = emptyList(),
                    isRefreshing = true,
                    isLoggedIn = isLoggedIn
                )
            }
            .launchIn(this)
    }

    override fun onActionSelected(action: Action) {
        // reload is passed as a function reference, so it runs only if dispatchById invokes it for
        // this action.
        action.dispatchById(4100, this, ::reload)
    }

    /**
     * It does the same reset as the authorizedFlow collector, but reads the login state directly
     * from the repository.
     */
    private fun reload() {
        pagesState.update {
            Resource2.Loading()
        }
        loadingFlag.update {
            false
        }

        setRefreshing(false)

        load(
            pages = emptyList(),
            isRefreshing = true,
            isLoggedIn = isLoggedIn()
        )
    }

    /**
     * It marks every message as read on the server and then applies MarkAsReadStrategy.All
     * locally. Failures are shown through showError and are not stored in pagesState.
     */
    override fun onRetry() {
        launch {
            runCatching {
                markingAllReadFlag.update {
                    true
                }

                // the request takes at least this long, also when it fails
                val minExecutionTime = 500L
                // For example, if the request returns after 120 ms, the code waits a further 380
                // ms; if it takes 600 ms, there is no wait.
                val startTime = System.currentTimeMillis()

                try {
                    messagesRepository.markAllAsRead()

                    val duration = System.currentTimeMillis() - startTime

                    if (duration < minExecutionTime) {
                        val remaining = minExecutionTime - duration
                        logger.i("delay ${remaining}ms, then return", "minExecutionTime")

                        delay(timeMillis = remaining)
                    }
                } catch (t: Throwable) {
                    // A cancellation is rethrown at once, with no minimum wait, so the coroutine
                    // stops without delay.
                    if (t.isCancellation()) {
                        throw t
                    }

                    val duration = System.currentTimeMillis() - startTime

                    if (duration < minExecutionTime) {
                        val remaining = minExecutionTime - duration
                        logger.i("delay ${remaining}ms, then throw", "minExecutionTime")

                        delay(timeMillis = remaining)
                    }

                    throw t
                }
            }.onSuccess {
                markingAllReadFlag.update {
                    false
                }

                applyMarkAsRead(
                    model = this@NotificationsViewModel,
                    strategy = MarkAsReadStrategy.All
                )
            }.onFailure { error ->
                if (error is CancellationException) {
                    val cause = error.cause

                    if (cause != null) {
                        markingAllReadFlag.update {
                            false
                        }

                        showError(errorMessage = errorMessageHandler.toErrorMessage(cause))
                    }
                } else {
                    markingAllReadFlag.update {
                        false
                    }

                    showError(errorMessage = errorMessageHandler.toErrorMessage(error))
                }
            }
        }
    }

    /**
     * This logs the same event and sets the same filter as onChipRemoved.
     */
    override fun onFilterChipClick(item: FilterChipAction) {
        // Because contentUiState combines filterState, setting the filter rebuilds the shown list
        // from the pages already loaded.
        val screen = NotificationsConstants.notificationsHistoryScreen

        appReport.logEvent(
            event = ClickNotificationsFilter(
                type = item.mapToString(),
                screen = screen
            )
        )

        filterState.update {
            item
        }
    }

    /**
     * The event is logged and the screen navigates before any request, so the message opens even
     * if marking it fails. Messages already read send no request, and the local list changes only
     * after the repository call returns.
     */
    override fun onNotificationSelected(message: Message) {
        val event = ClickNotificationsItemEvent(notificationId = message.id)
        appReport.logEvent(event)

        navigate(
            navCmd = NotificationReadCmd(
                message = message
            )
        )

        if (message.isRead) {
            return
        }

        launch {
            try {
                messagesRepository.markAsRead(message)
            } catch (t: Throwable) {
                // a failed request leaves the list unchanged
                return@launch
            }

            applyMarkAsRead(
                model = this@NotificationsViewModel,
                strategy = MarkAsReadStrategy.One(message)
            )
        }
    }

    /**
     * pages holds the pages already shown, and the next request starts after all their items. For
     * example, pages of 20 and 15 items give an offset of 35. The returned page goes through
     * exclude against those pages and is appended. When isLoggedIn is false, no request is made
     * and the state goes back to Loading.
     */
    fun load(
        pages: List<MessagesPage>,
        isRefreshing: Boolean,
        isLoggedIn: Boolean
    ) {
        // Any earlier load is cancelled before anything else, so loadJob tracks only one load at a
        // time.
        loadJob?.cancel()
        loadJob = null

        if (!isLoggedIn) {
            pagesState.update {
                Resource2.Loading()
            }

            setRefreshing(false)
            return
        }

        loadJob = launch {
            val result = runCatching {
                if (isRefreshing) {
                    // A refresh clears the repository's page cache first, so offset 0 is fetched
                    // again rather than served from the cache.
                    messagesRepository.clearMessagesPageCache()
                }

                // the request takes at least this long, also when it fails
                val minExecutionTime = 250L
                // For example, a page that arrives in 100 ms is held back for another 150 ms.
                val startTime = System.currentTimeMillis()

                try {
                    val offset = pages.sumOf { it.items.size }
                    val page = messagesRepository.getMessagesPage(offset).exclude(pages)

                    val duration = System.currentTimeMillis() - startTime

                    if (duration < minExecutionTime) {
                        val remaining = minExecutionTime - duration
                        logger.i("delay ${remaining}ms, then return", "minExecutionTime")

                        delay(timeMillis = remaining)
                    }

                    page
                } catch (t: Throwable) {
                    if (t.isCancellation()) {
                        throw t
                    }

                    val duration = System.currentTimeMillis() - startTime

                    if (duration < minExecutionTime) {
                        val remaining = minExecutionTime - duration
                        logger.i("delay ${remaining}ms, then throw", "minExecutionTime")

                        delay(timeMillis = remaining)
                    }

                    throw t
                }
            }

            when {
                // On success, the pages are published first, and then both the loading flag and
                // the refresh indicator are cleared.
                result.isSuccess -> {
                    val newMessagesPage = result.getOrThrow()

                    val newPages = pages + newMessagesPage

                    pagesState.update {
                        Resource2.Success(data = newPages)
                    }

                    loadingFlag.update {
                        false
                    }

                    setRefreshing(false)

                    if (!initialMessageHandled) {
                        initialMessageHandled = true

                        // If targetMessageId is null or is not in this page, nothing opens and the
                        // search is never repeated.
                        val autoSelect = newMessagesPage.items.find { it.id == targetMessageId }

                        autoSelect?.let {
                            onNotificationSelected(
                                message = it
                            )
                        }
                    }
                }

                result.isFailure -> {
                    val error = result.exceptionOrNull()!!

                    // A CancellationException without a cause, such as when a newer load cancels
                    // this one, leaves pagesState, loadingFlag and the refresh indicator to
                    // whichever load runs next.
                    if (error is CancellationException) {
                        val cause = error.cause

                        if (cause != null) {
                            pagesState.update {
                                Resource2.Error(throwable = cause)
                            }

                            loadingFlag.update {
                                false
                            }

                            setRefreshing(false)
                        }
                    } else {
                        pagesState.update {
                            Resource2.Error(throwable = error)
                        }

                        loadingFlag.update {
                            false
                        }

                        setRefreshing(false)
                    }
                }
            }
        }
    }

    /**
     * Only the tracked load job is cancelled here; work from onRetry and onNotificationSelected is
     * not referenced.
     */
    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
        loadJob = null
    }

    override fun onChipRemoved(item: FilterChipAction) {
        val screen = NotificationsConstants.notificationsHistoryScreen

        appReport.logEvent(
            event = ClickNotificationsFilter(
                type = item.mapToString(),
                screen = screen
            )
        )

        filterState.update {
            item
        }
    }

    /**
     * When the filter is already ALL, it returns before logging, so no reset event is sent.
     * Otherwise type only goes into the event, and the filter always becomes ALL.
     */
    override fun onResetFilter(type: FilterResetType) {
        val currentFilter = filterState.value

        if (currentFilter == FilterChipAction.ALL) {
            return
        }

        val screen = NotificationsConstants.notificationsHistoryScreen

        appReport.logEvent(
            event = ClickResetFiltersEvent(
                type = type,
                screen = screen,
                allEnabledModels = emptyList()
            )
        )

        filterState.value = FilterChipAction.ALL
    }

    override fun onRefresh() {
        setRefreshing(true)

        // In Loading, refreshing is set but no load starts. It stays on until the running load
        // finishes; for a logged-out user there is no load, so it is cleared at once.
        when (pagesState.value) {
            is Resource2.Error -> {
                // From Error, a refresh restarts from an empty list with the cache cleared, the
                // same as from Success.
                load(
                    pages = emptyList(),
                    isRefreshing = true,
                    isLoggedIn = isLoggedIn()
                )
            }

            is Resource2.Loading -> {
                if (!isLoggedIn()) {
                    setRefreshing(false)
                }
            }

            is Resource2.Success -> {
                load(
                    pages = emptyList(),
                    isRefreshing = true,
                    isLoggedIn = isLoggedIn()
                )
            }
        }
    }

    /**
     * It is called from load, reload, the authorizedFlow collector and contentUiState's transform,
     * as well as from onRefresh.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        refreshingState.value = isRefreshing
    }
}
