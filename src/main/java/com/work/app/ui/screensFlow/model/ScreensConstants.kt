/*
 * Publishes the shared Screen.SCREENS value under this flow's constants object.
 */
package com.work.app.ui.screensFlow.model

import com.work.app.model.Screen

object ScreensConstants {
    val screens = Screen.SCREENS
}
