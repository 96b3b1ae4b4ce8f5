/*
 * Three variants that each wrap a string id; the companion factories build each variant with a
 * fresh id from generateUuid, so callers never supply one.
 */
package com.work.app.model

import com.work.app.util.generateUuid

sealed class FavouritesObserver {
    data class Often(val id: String) : FavouritesObserver()
    data class SoSo(val id: String) : FavouritesObserver()
    data class Rarely(val id: String) : FavouritesObserver()

    companion object {
        fun createOften(): FavouritesObserver = Often(generateUuid())
        fun createSoSo(): FavouritesObserver = SoSo(generateUuid())
        fun createRarely(): FavouritesObserver = Rarely(generateUuid())
    }
}
