package com.work.app.report.event

import java.io.Serializable

/**
 * A tap on an entry of the settings menu; the entry is sent as its type's value.
 */
class ClickSettingsMenuEvent(
    val type: Type,
) : BaseEvent() {
    override val name: String = "click_settings_menu"

    override val eventParameters: Map<String, Serializable?>
        get() = mapOf("type" to type.value)

    enum class Type(val value: String) {
        Account("account"),
        Email("email"),
        Security("security"),
        Language("language"),
        Appearance("appearance"),
        Proxy("proxy"),
        Notifications("notifications"),
        Bet("bet"),
        FastBet("fast_bet"),
        Coefficient("coefficient"),
        Logout("logout"),
    }
}
