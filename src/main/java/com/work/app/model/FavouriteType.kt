/*
 * Lists the favourite kinds, each paired with its serverKey string.
 */
package com.work.app.model

enum class FavouriteType(val serverKey: String) {
    LITE("lite"), FULL("full"), FAVOURITE("favorite")
}
