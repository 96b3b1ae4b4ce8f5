/*
 * Reports a withdraw click, sending only the analytics value of the screen it came from.
 */
package com.work.app.report.event

import com.work.app.model.Screen

import java.io.Serializable

class ClickWithdrawEvent(
    val screen: Screen,
) : BaseEvent() {
    override val name: String = "click_withdraw"
    override val eventParameters: Map<String, Serializable>
        get() = mapOf("screen" to screen.analyticsValue)
}
