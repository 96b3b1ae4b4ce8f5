/*
 * Reports the update dialog closing as "close_update_dialog", with type as its only parameter.
 */
package com.work.app.report.event.update

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * The update dialog closed; type says how.
 */
class CloseUpdateDialogEvent(
    private val type: Type
) : BaseEvent() {

    override val name: String = "close_update_dialog"

    override val eventParameters: Map<String, Serializable?>
        get() = mapOf("type" to type.name.lowercase())

    /**
     * With a single constant, every event sends the type "close_button".
     */
    enum class Type { CLOSE_BUTTON }
}
