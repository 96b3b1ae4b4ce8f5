/*
 * Shares one Screen instance built from the "matches" key for reuse.
 */
package com.work.app.ui.matchesFlow.model

import com.work.app.model.Screen

object MatchesConstants {
    val matchesScreen = Screen("matches")
}
