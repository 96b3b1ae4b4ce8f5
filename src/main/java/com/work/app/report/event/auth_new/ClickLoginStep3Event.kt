package com.work.app.report.event.auth_new

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Third sign-in step: on the phone screen the user asks for a code or switches to the password.
 */
class ClickLoginStep3Event(
    private val phoneEmpty: Boolean,
    private val type: Type,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "phone_empty" to phoneEmpty,
            "type" to type.analyticsValue
        )

    override val name: String = "click_login_step_3"

    enum class Type(val analyticsValue: String) {
        CONTINUE("continue"),
        PASSWORD("password"),
    }
}
