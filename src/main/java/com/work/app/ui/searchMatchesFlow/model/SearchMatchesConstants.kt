/*
 * Keeps the screen value whose analytics identifier tags the search matches screen.
 */
package com.work.app.ui.searchMatchesFlow.model

import com.work.app.model.Screen

object SearchMatchesConstants {
    val searchMatchesScreen: Screen = Screen(analyticsValue = "search_matches")
}
