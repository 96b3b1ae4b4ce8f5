package com.work.app.report.event.auth_new

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Registration found an account that already exists for what was entered (so far only the phone).
 */
class RegistrationExistedEvent(
    private val type: Type,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "type" to type.analyticsValue
        )

    override val name: String = "registration_existed"

    enum class Type(val analyticsValue: String) {
        PHONE("phone"),
    }
}
