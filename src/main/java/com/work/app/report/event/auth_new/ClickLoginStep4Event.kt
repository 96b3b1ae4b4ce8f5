package com.work.app.report.event.auth_new

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Fourth sign-in step: on the code screen the user continues, resends the code or reports it
 * missing; smsCode tells how much of the code was entered.
 */
class ClickLoginStep4Event(
    private val screen: Screen,
    private val type: Type,
    private val smsCode: SmsCode,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "screen" to screen.analyticsValue,
            "type" to type.analyticsValue,
            "sms_code" to smsCode.analyticsValue
        )

    override val name: String = "click_login_step_4"

    enum class Type(val analyticsValue: String) {
        CONTINUE("continue"),
        AUTO_CONTINUE("auto_continue"),
        SEND_CODE("send_code"),
        SMS_MISSING("sms_missing"),
    }

    enum class SmsCode(val analyticsValue: String) {
        EMPTY("empty"),
        PARTLY("partly"),
        FILLED("filled"),
    }
}
