/*
 * Navigation event handler for previews, where both navigate calls take their route, arguments and
 * command and do nothing.
 */
package com.work.app.uiCoreCompose.preview

import com.work.app.model.NavCmdWithEvents
import com.work.app.model.navCmd.NavCmd
import com.work.app.ui.common.event.NavCmdEvents

internal object PreviewNavCmdEvents : NavCmdEvents {

    override fun navigate(route: String?, args: Map<String, Any?>, navCmd: NavCmd) = Unit

    override fun navigateWithEvents(
        route: String?,
        args: Map<String, Any?>,
        navCmdWithEvents: NavCmdWithEvents
    ) = Unit

}
