/*
 * Builds the "click_banner" event from a promo banner and the screen it was clicked on. It maps
 * the banner's id and its source's server type, server group and title into named parameters. The
 * parameter keys live in the companion object, so renaming one changes the reported key.
 */
package com.work.app.report.event

import com.work.app.model.PromoMedia
import com.work.app.model.Screen
import java.io.Serializable

class ClickBannerEvent(
    private val banner: PromoMedia.Banner,
    private val screen: Screen
) : BaseEvent() {

    override val name: String = EVENT_NAME

    /**
     * A blank source type, group or title is sent as null rather than an empty string, which is
     * why the map's value type is nullable.
     */
    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        EVENT_BANNER_SOURCE_TYPE to banner.source.serverType.ifBlank { null },
        EVENT_SCREEN to screen.analyticsValue,
        EVENT_BANNER_SOURCE_SUB_TYPE to banner.source.serverGroup.ifBlank { null },
        EVENT_BANNER_ID to banner.id,
        EVENT_BANNER_NAME to banner.source.title.ifBlank { null }
    )

    companion object {
        private const val EVENT_NAME = "click_banner"
        private const val EVENT_BANNER_SOURCE_TYPE = "type"
        private const val EVENT_BANNER_NAME = "banner_name"
        private const val EVENT_BANNER_ID = "banner_id"
        private const val EVENT_SCREEN = "screen"
        private const val EVENT_BANNER_SOURCE_SUB_TYPE = "subtype"
    }
}
