/*
 * Reports registration step 1 as registration_step_1, with the given integer amount and a type
 * that is always CONTINUE.
 */
package com.work.app.report.event.auth_new

import com.work.app.report.event.BaseEvent
import java.io.Serializable

class RegistrationStep1Event(
        private val amount: Int,
) : BaseEvent() {

    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "amount" to amount,
            "type" to actionType.analyticsValue
        )

    override val name: String = "registration_step_1"

    /**
     * The getter above reads this value only when it is accessed, after construction, so declaring
     * it below the getter is fine.
     */
    private val actionType: RegistrationStep1ActionType = RegistrationStep1ActionType.CONTINUE
}
