/*
 * Reports a menu item click with its type, source and target screens, the navigation style and the
 * user's currency.
 */
package com.work.app.report.event

import com.work.app.model.Global
import com.work.app.model.KoinHelper
import com.work.app.model.Screen
import com.work.app.model.betCurrency
import com.work.app.model.screen

import java.io.Serializable

class ClickMenuItemEvent(
    val type: String,
    val fromScreen: Screen?,
    val screen: Screen?
) : BaseEvent() {
    override val name: String = "click_menu_item"

    /**
     * Recomputed on every read, so the navigation style and currency reflect state at that moment;
     * absent screens and a blank currency code are sent as null.
     */
    override val eventParameters: Map<String, Serializable?>
        get() = mapOf(
            "type" to type,
            "from" to fromScreen?.analyticsValue,
            "screen" to screen?.analyticsValue,
            "menu_type" to Global.uiNavigationStyle.screen.analyticsValue,
            "currency" to KoinHelper.userRepository.getUser().betCurrency.code.takeIf { it.isNotBlank() }
        )
}
