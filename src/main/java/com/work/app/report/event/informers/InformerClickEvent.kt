/*
 * Describes the analytics event for a tap on an informer, reporting its id and the Int origin
 * value.
 */
package com.work.app.report.event.informers

import com.work.app.report.event.BaseEvent
import java.io.Serializable

class InformerClickEvent(
    private val id: String,
    private val from: Int
) : BaseEvent() {
    private val eventName = "informer_click"

    override val name: String get() = eventName

    /**
     * The map is rebuilt on every read, and neither value can be null.
     */
    override val eventParameters: Map<String, Serializable> get() =
        mapOf(
            "id" to id,
            "from" to from
        )
}
