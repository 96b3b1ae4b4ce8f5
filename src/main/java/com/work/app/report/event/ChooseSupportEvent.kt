/*
 * Reports the chosen support option, sent as type using the name of supportType.
 */
package com.work.app.report.event

import com.work.app.model.SupportType
import java.io.Serializable

class ChooseSupportEvent(val supportType: SupportType) : BaseEvent() {

    override val name = "choose_support"

    override val eventParameters: Map<String, Serializable?>
        get() = mapOf("type" to supportType.name)
}
