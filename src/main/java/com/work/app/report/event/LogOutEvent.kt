/*
 * Reports a logout with how it was triggered and the login, if known.
 */
package com.work.app.report.event

import com.work.app.model.LogOutBy

import java.io.Serializable

data class LogOutEvent(
    val by: LogOutBy,
    val login: String?,
) : BaseEvent() {
    override val name: String = "logout"

    /**
     * The screen comes from the logout cause and is null when that cause has none.
     */
    override val eventParameters: Map<String, Serializable?>
        get() = mapOf(
            "type" to by.analyticsValue,
            "login" to login,
            "screen" to by.screen?.analyticsValue,
        )
}
