package com.work.app.report.event.auth_new

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Fourth sign-in step, the code from the message: what the user did and how full the code was.
 */
class ClickLoginStep4Event(
    private val screen: Screen,
    private val type: Type,
    private val smsCode: SmsCode,
) : BaseEvent() {
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "type" to type.name.lowercase(),
            "sms_code" to smsCode.name.lowercase(),
            "screen" to screen.analyticsValue,
        )

    override val name: String = "click_login_step_4"

    enum class Type { CONTINUE, AUTO_CONTINUE, SEND_CODE, SMS_MISSING }

    enum class SmsCode { EMPTY, PARTLY, FILLED }
}
