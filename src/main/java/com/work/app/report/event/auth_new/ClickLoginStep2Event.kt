package com.work.app.report.event.auth_new

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Second sign-in step, the credentials: which way the user went on and which fields were empty.
 */
class ClickLoginStep2Event(
    private val phoneEmpty: Boolean,
    private val passwordEmpty: Boolean,
    private val clickType: Type,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "type" to clickType.name.lowercase(),
            "phone_empty" to phoneEmpty,
            "password_empty" to passwordEmpty,
        )

    override val name: String = "click_login_step_2"

    enum class Type { LOGIN_PASSWORD, PHONE_PASSWORD, PHONE_SMS }
}
