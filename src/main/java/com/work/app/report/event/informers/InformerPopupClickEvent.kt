/*
 * Analytics event for a tap inside an informer popup, carrying the informer id and an optional
 * link.
 */
package com.work.app.report.event.informers

import com.work.app.report.event.BaseEvent
import java.io.Serializable

class InformerPopupClickEvent(
    private val id: String,
    private val link: String?
) : BaseEvent() {
    private val eventName = "informer_popup_click"

    override val name: String get() = eventName

    /**
     * A null link stays in the map as a null entry rather than being dropped.
     */
    override val eventParameters: Map<String, Serializable?> get() =
        mapOf(
            "id" to id,
            "link" to link
        )
}
