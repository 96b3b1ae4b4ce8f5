/*
 * This is a name-only event: registration_after_error_success is sent with an empty parameter map.
 */
package com.work.app.report.event

import java.io.Serializable

class RegistrationAfterErrorSuccessEvent : BaseEvent() {

    override val name: String = "registration_after_error_success"

    override val eventParameters: Map<String, Serializable> get() = emptyMap()
}
