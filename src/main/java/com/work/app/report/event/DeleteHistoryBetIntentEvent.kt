/*
 * Reports the initial step of deleting a history bet, tagged with the screen's analytics value.
 */
package com.work.app.report.event

import com.work.app.model.Screen

import java.io.Serializable

class DeleteHistoryBetIntentEvent(
    val screen: Screen
) : BaseEvent() {
    override val name: String = "delete_history_bet_step_0"

    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "screen" to screen.analyticsValue
        )
}
