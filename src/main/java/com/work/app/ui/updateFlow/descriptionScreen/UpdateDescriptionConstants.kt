package com.work.app.ui.updateFlow.descriptionScreen

import com.work.app.model.Screen

object UpdateDescriptionConstants {
    /**
     * Reuses the shared LORBETIA screen, unlike the dialog's own "update_dialog" key.
     */
    val screen: Screen = Screen.LORBETIA
}
