/*
 * Turns the paged notification data into UI models. One method builds the content area and the
 * other builds the app bar, and both read the same message resource and loading flag.
 */
package com.work.app.ui.notificationsFlow

import com.work.api.model.MessagesPage
import com.work.app.model.MessagesCountState
import com.work.app.model.Resource2
import com.work.app.ui.notificationsFlow.model.AppBarUiState
import com.work.app.ui.notificationsFlow.model.ContentUiState
import com.work.app.ui.notificationsFlow.model.FilterChipAction

internal interface NotificationsContentMapper {

    /**
     * Content state also depends on whether a filter is applied and which filter chip is selected.
     */
    fun createContentState(
        isLoading: Boolean,
        resource: Resource2<List<MessagesPage>>,
        isFilterApplied: Boolean,
        messagesFilter: FilterChipAction
    ): ContentUiState

    /**
     * The app bar uses the message count state in place of filter input.
     */
    fun createAppBarState(
        resource: Resource2<List<MessagesPage>>,
        isLoading: Boolean,
        messagesCountState: MessagesCountState
    ): AppBarUiState

}
