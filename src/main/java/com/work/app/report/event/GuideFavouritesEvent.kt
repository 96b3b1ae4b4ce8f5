/*
 * Reports a favourites guide event, sending only the analytics value of the screen where it
 * occurred.
 */
package com.work.app.report.event

import com.work.app.model.Screen

import java.io.Serializable

class GuideFavouritesEvent(
    val screen: Screen
) : BaseEvent() {
    override val name: String = "guide_favourites"

    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "screen" to screen.analyticsValue
        )
}
