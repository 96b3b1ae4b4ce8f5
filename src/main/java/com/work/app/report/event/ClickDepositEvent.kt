/*
 * Describes the "click_deposit" event: the click source's value and an optional screen, followed
 * by parameters formed from an optional deeplink analytics bundle.
 */
package com.work.app.report.event

import com.work.app.model.DeeplinkAnalyticsBundle
import com.work.app.model.Screen
import com.work.app.model.formParameters
import java.io.Serializable

data class ClickDepositEvent(
    val screen: Screen?,
    val clickSource: ClickSource,
    val analyticsBundle: DeeplinkAnalyticsBundle?,
) : BaseEvent() {

    override val name: String = "click_deposit"

    /**
     * Map plus puts the bundle's entries last, so a bundle key equal to "type" or "screen"
     * overrides the value above.
     */
    override val eventParameters: Map<String, Serializable?> get() {
        return mapOf(
            "type" to clickSource.value,
            "screen" to screen?.analyticsValue,
        ) + analyticsBundle.formParameters()
    }

}
