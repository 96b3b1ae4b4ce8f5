/*
 * Singleton event for the app coming to foreground, carrying only the common parameters.
 */
package com.work.app.report.event

import java.io.Serializable

object ApplicationForegroundEvent : BaseEvent() {

    override val name = "application_foreground"

    override val eventParameters: Map<String, Serializable?>
        get() = emptyMap()
}
