package com.work.app.report.event

import java.io.Serializable

/**
 * A tap on a settings menu row; type names the row.
 */
class ClickSettingsMenuEvent(
    private val type: Type
) : BaseEvent() {

    override val name: String = "click_settings_menu"

    override val eventParameters: Map<String, Serializable?>
        get() = mapOf("type" to type.name.lowercase())

    enum class Type {
        Account, Appearance, Bet, Coefficient, Email, FastBet, Language, Logout, Notifications, Proxy, Security
    }
}
