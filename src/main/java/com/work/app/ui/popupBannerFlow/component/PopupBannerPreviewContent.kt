/*
 * Renders PopupBannerContent at full size against PreviewPopupBannerContract, so the banner layout
 * can be shown without a real view model.
 */
package com.work.app.ui.popupBannerFlow.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.ui.popupBannerFlow.impl.PreviewPopupBannerContract

val PopupBannerPreviewContent: @Composable () -> Unit = {
    PopupBannerContent(
        modifier = Modifier.fillMaxSize(),
        contract = PreviewPopupBannerContract
    )
}
