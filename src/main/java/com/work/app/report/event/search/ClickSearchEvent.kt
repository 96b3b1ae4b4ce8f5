/*
 * Reports a tap on search as search_click. Being a data class, two events built for the same
 * screen compare equal.
 */
package com.work.app.report.event.search

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class ClickSearchEvent(
    val screen: Screen,
) : BaseEvent() {

    override val name: String = "search_click"

    override val eventParameters: Map<String, Serializable> get() = mapOf(
        "screen" to screen.analyticsValue,
    )
}
