/*
 * Reports confirming an amount, with from's name and a boolean amount_changed saying whether the
 * amount was changed.
 */
package com.work.app.report.event

import com.work.app.model.AmountViewFrom
import java.io.Serializable

class ClickAmountOkEvent(val from: AmountViewFrom, val amountChanged: Boolean) : BaseEvent() {

    override val name = "click_amount_ok"

    override val eventParameters: Map<String, Serializable?>
        get() = mapOf(
            "from" to from.name,
            "amount_changed" to amountChanged
        )
}
