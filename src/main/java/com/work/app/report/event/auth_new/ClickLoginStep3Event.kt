package com.work.app.report.event.auth_new

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Third sign-in step, the phone for a message: continue, or back to the password.
 */
class ClickLoginStep3Event(
    private val phoneEmpty: Boolean,
    private val type: Type,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "type" to type.name.lowercase(),
            "phone_empty" to phoneEmpty,
        )

    override val name: String = "click_login_step_3"

    enum class Type { CONTINUE, PASSWORD }
}
