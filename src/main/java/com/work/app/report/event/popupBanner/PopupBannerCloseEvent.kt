package com.work.app.report.event.popupBanner

import com.work.app.model.PopupBanner
import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * The popup banner closed; the banner's own params are added as the button click adds them.
 */
data class PopupBannerCloseEvent(
    private val closeBy: CloseBy,
    private val popupBanner: PopupBanner
) : BaseEvent() {

    override val name: String = "popup_banner_close"

    override val eventParameters: Map<String, Serializable?>
        get() = mapOf("close_by" to closeBy.name.lowercase()) + popupBanner.toAnalyticsParams()

    enum class CloseBy { USER_INTERACTION, AUTO }
}
