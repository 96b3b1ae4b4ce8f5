/*
 * Holds the screen identifier used to route to the sports sorting screen.
 */
package com.work.app.ui.configureSportsFlow.model

import com.work.app.model.Screen

object ConfigureSportsConstants {
    val sportsSortingScreen: Screen = Screen("sports_sorting")
}
