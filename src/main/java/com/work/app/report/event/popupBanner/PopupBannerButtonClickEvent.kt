/*
 * Analytics event for a button tap on a popup banner, combining the button's link and text with
 * the banner's own parameters.
 */
package com.work.app.report.event.popupBanner

import com.work.adminapi.model.PopupBanner
import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class PopupBannerButtonClickEvent(
    private val button: PopupBanner.Button,
    private val popupBanner: com.work.app.model.PopupBanner
) : BaseEvent() {
    private val eventName = "popup_banner_click_button"

    override val name: String get() = eventName

    /**
     * A blank link or text becomes null; the banner's id, name and title entries are appended
     * through map plus.
     */
    override val eventParameters: Map<String, Serializable?> get() =
        mapOf(
            "link" to button.urlOrDeepLink.takeIf { it.isNotBlank() },
            "action" to button.text.text.takeIf { it.isNotBlank() }
        ) + popupBanner.toAnalyticsParams()
}
