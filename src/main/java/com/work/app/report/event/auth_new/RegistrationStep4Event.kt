package com.work.app.report.event.auth_new

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * A singleton event registration_step_4 that carries no parameters, so every report of it is the
 * same.
 */
object RegistrationStep4Event : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = emptyMap()

    override val name: String = "registration_step_4"
}
