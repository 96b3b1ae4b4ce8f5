/*
 * Fixes the about-version flow's release screen to Screen.LORBETIA.
 */
package com.work.app.ui.aboutVersionFlow

import com.work.app.model.Screen

object AboutVersionConstants {

    val releaseScreen = Screen.LORBETIA

}
