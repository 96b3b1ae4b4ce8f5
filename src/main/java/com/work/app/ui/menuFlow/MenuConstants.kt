/*
 * Exposes the predefined BOTTOM_MENU Screen value for menu flow code to share.
 */
package com.work.app.ui.menuFlow

import com.work.app.model.Screen

object MenuConstants {
    val bottomMenuScreen = Screen.BOTTOM_MENU
}
