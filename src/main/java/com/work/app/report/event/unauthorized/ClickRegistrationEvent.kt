/*
 * Describes a registration click as an analytics event named click_registration, with type, screen
 * and menu_type parameters.
 */
package com.work.app.report.event.unauthorized

import com.work.app.model.Global
import com.work.app.model.Screen
import com.work.app.model.screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Takes the same parameters as ClickLoginEvent but keeps the BaseEvent default for
 * includeUser.
 */
internal class ClickRegistrationEvent(val type: ClickUnauthorizedType, val screen: Screen?) :
    BaseEvent() {

    override val name: String
        get() = eventName

    /**
     * Computed on every read; a null screen still produces a screen key mapped to null, and
     * menu_type is taken from Global.uiNavigationStyle as it stands at that moment.
     */
    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        Keys.TYPE to type.value,
        Keys.SCREEN to screen?.analyticsValue,
        Keys.MENU_TYPE to Global.uiNavigationStyle.screen.analyticsValue
    )

    private companion object {

        private const val eventName = "click_registration"

        object Keys {
            const val TYPE = "type"
            const val SCREEN = "screen"
            const val MENU_TYPE = "menu_type"
        }
    }
}
