/*
 * Defines what the banner UI reads and calls: observable content state, a dismiss hook, and
 * closing tagged with a PopupBannerCloseEvent.CloseBy value.
 */
package com.work.app.ui.popupBannerFlow

import androidx.compose.runtime.State
import com.work.app.report.event.popupBanner.PopupBannerCloseEvent
import com.work.app.ui.popupBannerFlow.model.ContentUiState

interface PopupBannerContract {
    val uiState: State<ContentUiState>

    fun onDismiss()

    fun close(closeBy: PopupBannerCloseEvent.CloseBy)
}
