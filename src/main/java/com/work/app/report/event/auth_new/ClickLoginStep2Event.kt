package com.work.app.report.event.auth_new

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Second sign-in step: the user submits the credentials form or leaves it for SMS sign-in.
 */
class ClickLoginStep2Event(
    private val phoneEmpty: Boolean,
    private val passwordEmpty: Boolean,
    private val clickType: Type,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "phone_empty" to phoneEmpty,
            "password_empty" to passwordEmpty,
            "type" to clickType.analyticsValue
        )

    override val name: String = "click_login_step_2"

    enum class Type(val analyticsValue: String) {
        LOGIN_PASSWORD("login_password"),
        PHONE_PASSWORD("phone_password"),
        PHONE_SMS("phone_sms"),
    }
}
