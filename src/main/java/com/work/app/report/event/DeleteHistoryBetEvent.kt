/*
 * Reports a deleted history bet together with the screen where the deletion happened.
 */
package com.work.app.report.event

import com.work.app.model.Screen

import java.io.Serializable

class DeleteHistoryBetEvent(
    val screen: Screen
) : BaseEvent() {
    override val name: String = "delete_history_bet"

    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "screen" to screen.analyticsValue
        )
}
