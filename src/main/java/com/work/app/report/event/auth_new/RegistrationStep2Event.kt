package com.work.app.report.event.auth_new

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Second sign-up step, the SMS code: how many symbols were filled of how many (-1 when the code
 * has no fixed length).
 */
class RegistrationStep2Event(
    private val type: Type,
    private val filledSymbolsCount: Int,
    private val screen: Screen,
    private val totalSymbolsCount: Int,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "type" to type.name.lowercase(),
            "filled_symbols" to filledSymbolsCount,
            "total_symbols" to totalSymbolsCount,
            "screen" to screen.analyticsValue,
        )

    override val name: String = "registration_step_2"

    enum class Type { CONTINUE, SEND_CODE, SMS_MISSING }
}
