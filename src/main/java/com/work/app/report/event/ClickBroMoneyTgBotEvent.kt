/*
 * A "click_bro_money_tg_bot" event that carries only its name and no parameters.
 */
package com.work.app.report.event

import java.io.Serializable

class ClickBroMoneyTgBotEvent : BaseEvent() {
    override val name: String = "click_bro_money_tg_bot"

    override val eventParameters: Map<String, Serializable> get() = emptyMap()
}
