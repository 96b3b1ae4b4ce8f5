/*
 * Constants shared by the main matches flow; screen holds its Screen value.
 */
package com.work.app.ui.mainMatchesFlow.utils

import com.work.app.model.Screen

internal object MainMatchesConstants {
    val screen = Screen.MAIN
}
