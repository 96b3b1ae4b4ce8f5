/*
 * Reports the state of the registration agreement as registration_agreement, with the screen's
 * analytics value and the agreement state.
 */
package com.work.app.report.event.auth_new

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

class RegistrationAgreementEvent(
    private val screen: Screen,
    private val agreed: Boolean,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "type" to if (agreed) "on" else "off",
            "screen" to screen.analyticsValue
        )

    override val name: String = "registration_agreement"
}
