/*
 * Reports completed identification; the login and currency keys are always sent, each with a null
 * value.
 */
package com.work.app.report.event

import java.io.Serializable

class IdentificationCompletedEvent : BaseEvent() {
    override val name: String = "identification_completed"

    override val eventParameters: Map<String, Serializable?>
        get() = mapOf(
            "login" to null,
            "currency" to null
        )
}
