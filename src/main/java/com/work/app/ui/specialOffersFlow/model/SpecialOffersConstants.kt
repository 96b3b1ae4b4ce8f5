/*
 * Holds a single shared Screen value built from a fixed key.
 */
package com.work.app.ui.specialOffersFlow.model

import com.work.app.model.Screen

object SpecialOffersConstants {
    val screen = Screen("special_offers")
}
