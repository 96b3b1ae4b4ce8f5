/*
 * Reports a filled phone number as phone_filled, with only the screen's analytics value as its
 * parameter.
 */
package com.work.app.report.event.auth_new

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

class PhoneFilledEvent(
    private val screen: Screen,
) : BaseEvent() {
    /**
     * This event has a single key; it has no type key.
     */
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "screen" to screen.analyticsValue
        )

    override val name: String = "phone_filled"
}
