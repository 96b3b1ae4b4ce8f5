package com.work.app.report.event.auth_new

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Sign-up stopped because the account already exists; type says what matched.
 */
class RegistrationExistedEvent(
    private val type: Type,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf("type" to type.name.lowercase())

    override val name: String = "registration_existed"

    enum class Type { PHONE }
}
