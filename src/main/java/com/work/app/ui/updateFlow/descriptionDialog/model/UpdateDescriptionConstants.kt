/*
 * Holds the dialog's screen key, which is built from a fixed string.
 */
package com.work.app.ui.updateFlow.descriptionDialog.model

import com.work.app.model.Screen

object UpdateDescriptionConstants {
    val screen: Screen = Screen("update_dialog")
}
