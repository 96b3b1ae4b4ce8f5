/*
 * Reports opening app permissions with the source screen and the permission type, both sent under
 * their analyticsValue.
 */
package com.work.app.report.event

import com.work.app.model.AppPermissionsType
import com.work.app.model.Screen
import java.io.Serializable

class AppPermissionsOpenEvent(val from: Screen, val type: AppPermissionsType) : BaseEvent() {

    override val name = "app_permissions_open"

    override val eventParameters: Map<String, Serializable?>
        get() = mapOf(
            "from" to from.analyticsValue,
            "type" to type.analyticsValue
        )
}
