/*
 * Merges error-view actions, horizontal sport selection and flexible callbacks into one favourites
 * listener, adding dismiss.
 */
package com.work.app.ui.favouritesFlow

import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsContract

interface FavouritesContract : ActionListener, HorizontalSportsContract, FlexibleCallback {
    fun dismiss()
}
