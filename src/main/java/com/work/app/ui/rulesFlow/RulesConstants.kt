/*
 * Pins the rules screen to OtherScreens.RULES for the rules destination to return.
 */
package com.work.app.ui.rulesFlow

import com.work.app.model.OtherScreens
import com.work.app.model.Screen

internal object RulesConstants {
    val rulesScreen: Screen = OtherScreens.RULES
}
