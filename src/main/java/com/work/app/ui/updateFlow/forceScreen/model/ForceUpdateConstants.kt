/*
 * Holds the screen identifier used for the force update screen.
 */
package com.work.app.ui.updateFlow.forceScreen.model

import com.work.app.model.Screen

object ForceUpdateConstants {

    val forceUpdateScreen = Screen("force_update")
}
