/*
 * Reports that a password was set as set_password_success, with the caller's from value and a
 * fixed from_2 channel.
 */
package com.work.app.report.event.auth_new

import com.work.app.report.event.BaseEvent
import java.io.Serializable

class SetPasswordSuccessEvent(
    private val from: String,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "from" to from,
            "from_2" to channel
        )

    override val name: String = "set_password_success"

    /**
     * This value is the same for every instance.
     */
    private val channel: String = "with_sms"
}
