/*
 * Holds the promotions Screen value used for banner-click reports and the unauthorized contract.
 */
package com.work.app.ui.promotionsFlow.model

import com.work.app.model.Screen

object PromotionsConstants {

    val screen = Screen.PROMOTIONS
}
