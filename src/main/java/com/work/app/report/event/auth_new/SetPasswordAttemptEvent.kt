package com.work.app.report.event.auth_new

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * How the set-password dialog was left: the password set, skipped, closed, or the dialog dropped
 * without a choice.
 */
class SetPasswordAttemptEvent(
    private val from: String,
    private val type: Type,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "from" to from,
            "type" to type.analyticsValue
        )

    override val name: String = "set_password_attempt"

    enum class Type(val analyticsValue: String) {
        USER_INTERACTION("user_interaction"),
        SKIP("skip"),
        CLOSE("close"),
        DONE("done"),
    }
}
