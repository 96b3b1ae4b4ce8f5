package com.work.app.report.event

import com.work.networkext.utils.describeThrowable
import java.io.Serializable

/**
 * A sign-up attempt failed; the error is described as the app describes throwables.
 */
class RegistrationAttemptErrorEvent(
    private val throwable: Throwable,
) : BaseEvent() {

    override val name: String = "registration_attempt_error"

    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "type" to RegistrationBy.PHONE.analyticsValue,
            "error_description" to throwable.describeThrowable(),
        )
}
