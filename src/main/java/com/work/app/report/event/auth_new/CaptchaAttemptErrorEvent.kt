/*
 * Reports a failed captcha attempt as the analytics event captcha_attempt_error, with the screen's
 * analytics value and the captcha type string.
 */
package com.work.app.report.event.auth_new

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

class CaptchaAttemptErrorEvent(
    private val captchaType: String,
    private val screen: Screen,
) : BaseEvent() {
    /**
     * The map is built again on each read from the two constructor values.
     */
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "screen" to screen.analyticsValue,
            "type" to captchaType
        )

    override val name: String = "captcha_attempt_error"
}
