/*
 * Turns the notifications page resource, the authorization flag and the selected read filter into
 * UI states for the notifications screen's content list and its app bar. createContentState checks
 * authorization first and then branches on the resource. Loading and logged-out cases return
 * prebuilt states, and an error yields an error item plus filter chips. A success flattens all
 * pages into one message list, applies the chip filter and may append a paging loader.
 * createAppBarState separately derives the read-all progress flag and the menu flag from the
 * loaded pages and the message counter.
 */
package com.work.app.ui.notificationsFlow.impl

import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.api.model.Message
import com.work.api.model.MessagesPage
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.MessagesCountState
import com.work.app.model.Resource2
import com.work.app.model.Text
import com.work.app.model.empty
import com.work.app.model.hasEnd
import com.work.app.model.hasUnread
import com.work.app.model.isRead
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.button.model.ComponentButtonSize
import com.work.app.ui.common.item.CrutchHorizontalItem
import com.work.app.ui.common.item.LoadMiniItem
import com.work.app.ui.common.item.MatchNoFiltersItem
import com.work.app.ui.common.item.NeedAuthItem
import com.work.app.ui.notificationsFlow.NotificationsContentMapper
import com.work.app.ui.notificationsFlow.item.NotificationItem
import com.work.app.ui.notificationsFlow.item.NotificationLoadItem
import com.work.app.ui.notificationsFlow.model.AppBarUiState
import com.work.app.ui.notificationsFlow.model.ContentUiState
import com.work.app.ui.notificationsFlow.model.FilterChipAction
import com.work.app.ui.notificationsFlow.model.NotificationsConstants
import com.work.app.uiCoreCompose.components.empty.EmptyListItem
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.filterChip.item.FilterChipItem
import com.work.app.uiCoreCompose.components.filterChip.item.FilterChipLoadItem
import com.work.app.uiCoreCompose.components.filterChip.model.FilterChipParams
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.util.buildErrorItem

internal class NotificationsContentMapperImpl(
    private val errorMessageHandler: ErrorMessageHandler,
) : NotificationsContentMapper {

    /**
     * Skeleton state reused for every Loading resource: three placeholder chips of fixed widths
     * and a single notification placeholder, built once per mapper instance.
     */
    private val loadingContentState = ContentUiState(
        filterItems = listOf(
            FilterChipLoadItem(width = 49.dp),
            FilterChipLoadItem(width = 62.dp),
            FilterChipLoadItem(width = 102.dp),
        ),
        contentItems = listOf(NotificationLoadItem),
    )

    /**
     * Returned whenever the user is not authorized, whatever the resource holds; it has no filter
     * chips, so the filter cannot be changed from this state.
     */
    private val needAuthContentState = ContentUiState(
        filterItems = emptyList(),
        contentItems = listOf(NeedAuthItem(NotificationsConstants.notificationsHistoryScreen)),
    )

    /**
     * Used for Error and Loading in createAppBarState; the constructor order matches the call in
     * the Success branch, so this means no read-all progress and no menu.
     */
    private val defaultAppBarState = AppBarUiState(false, false)

    override fun createContentState(
        isLoadingMore: Boolean,
        resource: Resource2<List<MessagesPage>>,
        isAuthorized: Boolean,
        filterChipAction: FilterChipAction
    ): ContentUiState {
        // Authorization is checked before the resource, so even a successful or failed load shows
        // the auth prompt when logged out.
        if (!isAuthorized) return needAuthContentState
        return when (resource) {
            is Resource2.Error -> ContentUiState(
                contentItems = listOf(
                    buildErrorItem(
                        screen = NotificationsConstants.notificationsHistoryScreen,
                        throwable = resource.throwable,
                        errorMessageHandler = errorMessageHandler
                    )
                ),
                filterItems = createFilterChips(filterChipAction)
            )

            is Resource2.Loading -> loadingContentState
            is Resource2.Success<List<MessagesPage>> -> {
                // Null data is treated the same as a list with no pages.
                val messagesPages = resource.data.orEmpty()
                // Seeded with CrutchHorizontalItem so it comes before the notifications; only the
                // final branch, with matching messages, uses this list.
                val items = mutableListOf<FlexibleComposeItem>(CrutchHorizontalItem)

                if (messagesPages.empty) {
                    // Built when the page list is empty according to the empty extension; its
                    // refresh button dispatches Action.ById(4100).
                    val emptyList = EmptyListItem(
                        R.string.empty_notifications_title,
                        R.string.empty_notifications_message,
                        primaryButton = ErrorUiState.Button(
                            Text(R.string.refresh.toTextWrapper(), false),
                            Action.ById(4100),
                            ComponentButtonSize.Auto
                        )
                    ).let { listOf(it) }
                    // Unlike the no-match case below, no filter chips are built here, because
                    // there are no pages to filter.
                    ContentUiState(emptyList(), emptyList)
                } else {
                    val messages: ArrayList<Message> = arrayListOf()
                    // Pages are concatenated in order, so messages keep their page order, and
                    // filtering runs only after flattening.
                    messagesPages.forEach { items -> messages.addAll(items.items) }
                    // For example, with three messages of which one is read, ALL keeps three,
                    // UNREAD keeps two and READ keeps one.
                    val filteredMessages = messages.filter { message ->
                        when (filterChipAction) {
                            FilterChipAction.ALL -> true
                            FilterChipAction.UNREAD -> !message.isRead
                            FilterChipAction.READ -> message.isRead
                        }
                    }
                    // Pages exist but the chip excludes every message, so the no-match item is
                    // shown while the chips stay so the user can switch filter.
                    if (filteredMessages.isEmpty()) {
                        ContentUiState(
                            contentItems = listOf(MatchNoFiltersItem),
                            filterItems = createFilterChips(filterChipAction)
                        )
                    } else {
                        filteredMessages.forEach { message ->
                            items.add(NotificationItem(message))
                        }
                        // The loader is appended only while a further load is running and the
                        // pages do not report an end; for example, isLoadingMore true with hasEnd
                        // true adds nothing.
                        if (isLoadingMore && !messagesPages.hasEnd) {
                            items.add(LoadMiniItem)
                        }
                        ContentUiState(
                            filterItems = createFilterChips(filterChipAction),
                            contentItems = items
                        )
                    }
                }
            }
        }
    }

    /**
     * Always returns three chips in the fixed order all, unread, read, and exactly one is marked
     * selected: the one whose action equals the current filter.
     */
    private fun createFilterChips(filterChipAction: FilterChipAction): List<FlexibleComposeItem> {
        return listOf(
            FilterChipItem(
                action = FilterChipAction.ALL,
                params = FilterChipParams(
                    tag = "button:filter_all",
                    labelTW = R.string.all.toTextWrapper(),
                    selected = filterChipAction == FilterChipAction.ALL
                ),
                false
            ),
            FilterChipItem(
                action = FilterChipAction.UNREAD,
                params = FilterChipParams(
                    tag = "button:filter_new",
                    labelTW = R.string.notifications_filter_chip_unread.toTextWrapper(),
                    selected = filterChipAction == FilterChipAction.UNREAD
                ),
                false
            ),
            FilterChipItem(
                action = FilterChipAction.READ,
                params = FilterChipParams(
                    tag = "button:filter_read",
                    labelTW = R.string.notifications_filter_chip_read.toTextWrapper(),
                    selected = filterChipAction == FilterChipAction.READ
                ),
                false
            )
        )
    }

    override fun createAppBarState(
        resource: Resource2<List<MessagesPage>>,
        isReadAllInProgress: Boolean,
        messagesCountState: MessagesCountState
    ): AppBarUiState =
        when (resource) {
            is Resource2.Error,
            is Resource2.Loading -> defaultAppBarState

            is Resource2.Success<List<MessagesPage>> -> {
                val hasNotRead = resource.data.orEmpty().hasUnread
                // Only the Ok and Refreshing counter states carry a count, so the Unauthorized and
                // Loading states hide the menu.
                val hasMenu = when (messagesCountState) {
                    is MessagesCountState.Unauthorized -> false
                    is MessagesCountState.Authorized.Ok -> messagesCountState.messagesCount.notRead > 0
                    is MessagesCountState.Authorized.Loading -> false
                    is MessagesCountState.Authorized.Refreshing -> messagesCountState.messagesCount.notRead > 0
                }
                // Either source is enough: if every loaded message is read but the counter reports
                // notRead 2, the second flag is still true.
                AppBarUiState(isReadAllInProgress, hasNotRead || hasMenu)
            }
        }
}
