/*
 * Describes the "click_balance" event, whose only parameter is the screen's analytics value under
 * "screen".
 */
package com.work.app.report.event

import com.work.app.model.Screen
import java.io.Serializable

data class ClickBalanceEvent(
    val screen: Screen,
) : BaseEvent() {

    override val name: String = "click_balance"

    override val eventParameters: Map<String, Serializable> get() = mapOf(
        "screen" to screen.analyticsValue
    )

}
