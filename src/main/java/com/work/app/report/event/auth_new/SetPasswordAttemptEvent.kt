package com.work.app.report.event.auth_new

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * The set-password dialog closed; type says how, from where it was opened as SetPasswordOpenEvent
 * sends it.
 */
class SetPasswordAttemptEvent(
    private val from: String,
    private val type: Type,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "from" to from,
            "type" to type.name.lowercase(),
        )

    override val name: String = "set_password_attempt"

    enum class Type { DONE, SKIP, CLOSE, USER_INTERACTION }
}
