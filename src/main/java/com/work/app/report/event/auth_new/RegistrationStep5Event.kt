package com.work.app.report.event.auth_new

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Fifth registration step, the password: how setting it ended.
 */
class RegistrationStep5Event(
    private val type: Type,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "type" to type.analyticsValue
        )

    override val name: String = "registration_step_5"

    enum class Type(val analyticsValue: String) {
        SUCCESS("success"),
        VERIFICATION_ERROR("verification_error"),
        SERVER_ERROR("server_error"),
    }
}
