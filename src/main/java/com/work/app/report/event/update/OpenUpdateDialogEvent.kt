/*
 * A singleton event named open_update_dialog; its parameter map is always empty, so one shared
 * instance serves every report.
 */
package com.work.app.report.event.update

import com.work.app.report.event.BaseEvent
import java.io.Serializable

internal object OpenUpdateDialogEvent : BaseEvent() {

    override val name: String
        get() = eventName

    override val eventParameters: Map<String, Serializable?> get() = emptyMap()

    private const val eventName = "open_update_dialog"
}
