/*
 * Holds one Screen value, named popup_banner, as an object property.
 */
package com.work.app.ui.popupBannerFlow.model

import com.work.app.model.Screen

object PopupBannerConstants {
    val popupBannerScreen = Screen("popup_banner")
}
