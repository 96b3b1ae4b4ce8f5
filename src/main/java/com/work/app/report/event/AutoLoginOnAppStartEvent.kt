/*
 * Singleton event for automatic login at app start, with no extra parameters.
 */
package com.work.app.report.event

import java.io.Serializable

object AutoLoginOnAppStartEvent : BaseEvent() {

    override val name = "auto_login_on_app_start"

    override val eventParameters: Map<String, Serializable?>
        get() = emptyMap()
}
