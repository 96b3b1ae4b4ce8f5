/*
 * Models the possible outcomes of the splash screen: open the main screen, do nothing, force an
 * update, or show an emergency screen with arguments.
 */
package com.work.app.ui.splashFlow.model

import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.UpdateForceNavCmd

sealed class Next {
    data object OpenMain : Next()
    data object Nothing : Next()

    data class OpenForceUpdate(
        val navCmd: UpdateForceNavCmd
    ) : Next()

    data class OpenEmergency(
        val args: Map<String, Any>,
        val navCmd: NavCmd
    ) : Next()
}
