/*
 * Reports a finished captcha as the analytics event captcha_completed, with the screen's analytics
 * value and the captcha type.
 */
package com.work.app.report.event.auth_new

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

class CaptchaCompletedEvent(
    private val captchaType: String,
        private val screen: Screen,
) : BaseEvent() {
    /**
     * The same screen and type keys appear in the captcha_showed and captcha_attempt_error events.
     */
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "screen" to screen.analyticsValue,
            "type" to captchaType
        )

    override val name: String = "captcha_completed"
}
