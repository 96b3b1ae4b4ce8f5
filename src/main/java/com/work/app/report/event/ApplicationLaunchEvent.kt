/*
 * Reports application launch, with type without_login when login is null or blank and with_login
 * otherwise.
 */
package com.work.app.report.event

import java.io.Serializable

class ApplicationLaunchEvent(val login: String?) : BaseEvent() {

    override val name = "application_launch"

    override val eventParameters: Map<String, Serializable?>
        get() = mapOf("type" to if (login.isNullOrBlank()) "without_login" else "with_login")
}
