package com.work.app.report.event.informers

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * The informers strip scrolled forward or back; sends the ids then visible, comma-separated.
 */
class InformerScrollingEvent(
    private val visibleInformersesIds: List<String>,
    private val action: Action,
) : BaseEvent() {
    override val name: String get() = "informer_scrolling"

    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "ids" to visibleInformersesIds.joinToString(","),
            "action" to action.value,
        )

    enum class Action(val value: String) {
        NEXT("next"),
        BACK("back"),
    }
}
