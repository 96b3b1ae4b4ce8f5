/*
 * Reports a support click from a given screen and source, merged with any extra parameters the
 * caller supplies.
 */
package com.work.app.report.event

import com.work.app.model.Screen

import java.io.Serializable

data class ClickSupportEvent(
    val screen: Screen,
    val clickSource: ClickSource,
    val additionalParams: Map<String, Serializable>,
) : BaseEvent() {
    constructor(screen: Screen, source: ClickSource) : this(screen, source, emptyMap())

    override val name: String = "click_support"

    override val eventParameters: Map<String, Serializable>
        get() = buildMap(capacity = additionalParams.size + 2) {
            // Extra parameters go in first so the fixed type and screen keys overwrite any caller
            // entries with the same names.
            putAll(additionalParams)
            put("type", clickSource.value)
            put("screen", screen.analyticsValue)
        }
}
