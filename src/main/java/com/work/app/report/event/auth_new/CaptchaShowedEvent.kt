/*
 * Reports that a captcha was shown as the analytics event captcha_showed, with the screen's
 * analytics value and the captcha type.
 */
package com.work.app.report.event.auth_new

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

class CaptchaShowedEvent(
    private val captchaType: String,
    private val screen: Screen,
) : BaseEvent() {
    /**
     * The map is built on each read, so it always matches the constructor arguments.
     */
    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "screen" to screen.analyticsValue,
            "type" to captchaType
        )

    override val name: String = "captcha_showed"
}
