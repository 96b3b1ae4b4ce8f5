/*
 * Reports an attempt to change email, with no extra parameters.
 */
package com.work.app.report.event

import java.io.Serializable

class ChangeEmailAttemptEvent : BaseEvent() {

    override val name = "change_email_attempt"

    override val eventParameters: Map<String, Serializable?>
        get() = emptyMap()
}
