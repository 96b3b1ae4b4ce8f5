/*
 * Converts a PopupBanner model into the ContentUiState that the banner screen renders.
 */
package com.work.app.ui.popupBannerFlow

import com.work.app.model.PopupBanner
import com.work.app.ui.popupBannerFlow.model.ContentUiState

interface PopupBannerContentMapper {
    fun map(banner: PopupBanner): ContentUiState
}
