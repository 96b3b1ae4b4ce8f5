/*
 * Holds a single Screen built from the name "favourites".
 */
package com.work.app.ui.favouritesFlow.model

import com.work.app.model.Screen

object FavouritesConstants {
    val favouritesScreen = Screen("favourites")
}
