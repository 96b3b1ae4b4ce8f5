package com.work.app.report.event.auth_new

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Second registration step, the SMS code: the user continues, resends the code or reports it
 * missing. totalSymbolsCount is -1 when the code is typed into one field rather than boxes.
 */
class RegistrationStep2Event(
    private val type: Type,
    private val filledSymbolsCount: Int,
    private val screen: Screen,
    private val totalSymbolsCount: Int,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "type" to type.analyticsValue,
            "filled_symbols" to filledSymbolsCount,
            "screen" to screen.analyticsValue,
            "total_symbols" to totalSymbolsCount
        )

    override val name: String = "registration_step_2"

    enum class Type(val analyticsValue: String) {
        CONTINUE("continue"),
        SEND_CODE("send_code"),
        SMS_MISSING("sms_missing"),
    }
}
