/*
 * Builds the analytics payload for a login under the name "login". The payload holds the login
 * method, the login, the currency and the password-saving choice.
 */
package com.work.app.report.event

import com.work.app.model.LoginBy
import java.io.Serializable

class LoginEvent(
    private val by: LoginBy,
    val login: String,
    private val savePassword: Boolean,
    val currency: String,
) : BaseEvent() {

    override val name = "login"

    override val eventParameters: Map<String, Serializable> get() {
        // The boolean is sent as one of two strings under the key "enabled", not as true or false.
        val enabled = if (savePassword) {
            "save_password"
        } else {
            "not_save_password"
        }
        return mapOf(
            "type" to by.analyticsValue,
            "login" to login,
            "currency" to currency,
            "enabled" to enabled,
        )
    }
}
