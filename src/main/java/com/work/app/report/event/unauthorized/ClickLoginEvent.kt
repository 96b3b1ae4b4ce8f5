/*
 * Describes a login click as an analytics event named click_login, with parameters for the click
 * type, the optional screen and the current navigation style, and with includeUser overridden to
 * false.
 */
package com.work.app.report.event.unauthorized

import com.work.app.model.Global
import com.work.app.model.Screen
import com.work.app.model.screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

internal class ClickLoginEvent(val type: ClickUnauthorizedType, val screen: Screen?) : BaseEvent() {

    override val name: String
        get() = eventName

    /**
     * Rebuilt on every read, so menu_type reflects Global.uiNavigationStyle when the map is read,
     * not when the event was created.
     */
    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        Keys.TYPE to type.value,
        Keys.SCREEN to screen?.analyticsValue,
        Keys.MENU_TYPE to Global.uiNavigationStyle.screen.analyticsValue
    )

    private companion object {

        private const val eventName = "click_login"

        object Keys {
            const val TYPE = "type"
            const val SCREEN = "screen"
            const val MENU_TYPE = "menu_type"
        }
    }

    override val includeUser: Boolean = false
}
