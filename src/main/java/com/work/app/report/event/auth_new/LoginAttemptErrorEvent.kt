/*
 * Reports a failed login as login_attempt_error, with the login method's analytics value as type
 * and an error_description built from the numeric error code.
 */
package com.work.app.report.event.auth_new

import com.work.app.model.LoginBy
import com.work.app.report.event.BaseEvent
import java.io.Serializable

class LoginAttemptErrorEvent(
    private val loginBy: LoginBy,
    private val errorCode: Int,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "type" to loginBy.analyticsValue,
            "error_description" to when (errorCode) {
                400 -> "400_bad_request_exception"
                404 -> "404_not_found_exception"
                429 -> "429_to_many_request"
                500 -> "500_internal_error"
                else -> errorCode.toString()
            }
        )

    override val name: String = "login_attempt_error"
}
