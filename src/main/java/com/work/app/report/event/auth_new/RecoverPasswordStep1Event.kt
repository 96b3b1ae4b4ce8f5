/*
 * A singleton event recover_password_step_1 that carries no parameters, so every report of it is
 * the same.
 */
package com.work.app.report.event.auth_new

import com.work.app.report.event.BaseEvent
import java.io.Serializable

object RecoverPasswordStep1Event : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = emptyMap()

    override val name: String = "recover_password_step_1"
}
