/*
 * Describes the "click_gift" event; a null screen is sent as a null "screen" value rather than
 * being left out.
 */
package com.work.app.report.event

import com.work.app.model.Screen
import java.io.Serializable

data class ClickGiftEvent(
    val screen: Screen?,
) : BaseEvent() {

    override val name: String = "click_gift"

    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        "screen" to screen?.analyticsValue
    )

}
