/*
 * Reports how the password step of sign-up ended as "registration_step_5", with type as its only
 * parameter.
 */
package com.work.app.report.event.auth_new

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Fifth sign-up step, the password: how it ended.
 */
class RegistrationStep5Event(
    private val type: Type,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf("type" to type.name.lowercase())

    override val name: String = "registration_step_5"

    /**
     * Sent in lower case, so SERVER_ERROR becomes "server_error".
     */
    enum class Type { SUCCESS, VERIFICATION_ERROR, SERVER_ERROR }
}
