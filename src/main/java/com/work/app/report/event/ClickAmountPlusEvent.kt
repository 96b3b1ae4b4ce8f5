/*
 * Reports a tap on the amount plus control, with from sent as its name.
 */
package com.work.app.report.event

import com.work.app.model.AmountViewFrom
import java.io.Serializable

class ClickAmountPlusEvent(val from: AmountViewFrom) : BaseEvent() {

    override val name = "click_amount_plus"

    override val eventParameters: Map<String, Serializable?>
        get() = mapOf("from" to from.name)
}
