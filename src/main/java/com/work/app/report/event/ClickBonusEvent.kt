/*
 * Describes the "bonus_info_click" event, which flattens a bonus into its id, title,
 * calculation-logic and allowed server values, an amount and the screen.
 */
package com.work.app.report.event

import com.work.api.model.Bonus
import com.work.app.model.Screen
import com.work.app.util.formatPlain
import java.io.Serializable

data class ClickBonusEvent(
    private val bonus: Bonus,
    private val screen: Screen
) : BaseEvent() {

    override val name: String = "bonus_info_click"

    /**
     * The amount goes through formatPlain, so it is sent as text under "amount", and bonus.allowed
     * is reported as "subtype".
     */
    override val eventParameters: Map<String, Serializable> get() {
        return mapOf(
            "id" to bonus.id,
            "name" to bonus.title,
            "type" to bonus.bonusCalcLogic.serverValue,
            "amount" to bonus.value.formatPlain(),
            "screen" to screen.analyticsValue,
            "subtype" to bonus.allowed.serverValue,
        )
    }
}
