/*
 * Gathers every callback of the notifications screen into one interface. It joins the event,
 * error-action, filter chip, flexible and filter reset listeners and adds retry and refresh.
 */
package com.work.app.ui.notificationsFlow

import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.ui.notificationsFlow.event.NotificationEvents
import com.work.app.ui.notificationsFlow.model.FilterChipAction
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.filterChip.FilterChipContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

internal interface NotificationsContract :
    NotificationEvents,
    ActionListener,
    FilterChipContract<FilterChipAction>,
    FlexibleCallback,
    ResetFilterEvents {

    fun onRetry()

    fun onRefresh()
}
