/*
 * Holds the screen identifier shared by the match flow's destination.
 */
package com.work.app.ui.matchFlow

import com.work.app.model.Screen

object MatchConstants {

    val matchScreen = Screen.MATCH
}
