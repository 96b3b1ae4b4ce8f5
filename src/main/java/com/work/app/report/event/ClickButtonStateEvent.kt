/*
 * Describes the "click_button_state" event, reporting which button was pressed, in which state
 * type and on which screen.
 */
package com.work.app.report.event

import com.work.app.model.ButtonName
import com.work.app.model.Screen
import com.work.app.model.StateType
import java.io.Serializable

data class ClickButtonStateEvent(
    val screen: Screen,
    val stateType: StateType,
    val buttonName: ButtonName,
) : BaseEvent() {

    override val name: String = "click_button_state"

    /**
     * The button's analytics value goes under the "name" key. That key is a parameter and is not
     * the event's own name, "click_button_state".
     */
    override val eventParameters: Map<String, Serializable> get() = mapOf(
        EVENT_NAME to buttonName.analyticsValue,
        EVENT_STATE_TYPE to stateType.analyticsValue,
        EVENT_SCREEN to screen.analyticsValue,
    )

    private companion object {
        private const val EVENT_NAME = "name"
        private const val EVENT_SCREEN = "screen"
        private const val EVENT_STATE_TYPE = "type"
    }
}
