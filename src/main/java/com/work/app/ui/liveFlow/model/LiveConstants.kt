/*
 * Holds the live matches screen identifier as one shared value.
 */
package com.work.app.ui.liveFlow.model

import com.work.app.model.Screen

object LiveConstants {

    val liveMatchesScreen = Screen.LIVE_MATCHES

}
