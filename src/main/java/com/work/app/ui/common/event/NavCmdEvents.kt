package com.work.app.ui.common.event

import com.work.app.model.NavCmdWithEvents
import com.work.app.model.navCmd.NavCmd
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface NavCmdEvents: FlexibleCallback {
    /**
     * Both defaults let callers pass only navCmd, which must be named because it comes last.
     */
    fun navigate(
        route: String? = null, params: Map<String, Any?> = emptyMap(), navCmd: NavCmd
    )

    fun navigateWithEvents(
        route: String? = null, params: Map<String, Any?> = emptyMap(), navCmdWithEvents: NavCmdWithEvents
    )
}
