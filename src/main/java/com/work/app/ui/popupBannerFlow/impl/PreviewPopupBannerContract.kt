/*
 * Supplies a fixed, inert contract for Compose previews. The state is mapped once from
 * fakePopupBanner with the real mapper, so previews show the same styling rules, and both actions
 * do nothing.
 */
package com.work.app.ui.popupBannerFlow.impl

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.work.app.model.fakePopupBanner
import com.work.app.report.event.popupBanner.PopupBannerCloseEvent
import com.work.app.ui.popupBannerFlow.PopupBannerContract
import com.work.app.ui.popupBannerFlow.model.ContentUiState

object PreviewPopupBannerContract : PopupBannerContract {
    private val previewState: State<ContentUiState> =
        mutableStateOf(PopupBannerContentMapperImpl().map(fakePopupBanner))

    override val uiState: State<ContentUiState> = previewState

    override fun onDismiss() {}

    override fun close(closeBy: PopupBannerCloseEvent.CloseBy) {}

}
