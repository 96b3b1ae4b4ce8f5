/*
 * Reports a successful email change, with no extra parameters.
 */
package com.work.app.report.event

import java.io.Serializable

class ChangeEmailSuccessEvent : BaseEvent() {

    override val name = "change_email_success"

    override val eventParameters: Map<String, Serializable?>
        get() = emptyMap()
}
