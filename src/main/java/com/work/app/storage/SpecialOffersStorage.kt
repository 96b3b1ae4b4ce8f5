/*
 * Reports whether special offers were shown and resets that state.
 */
package com.work.app.storage

interface SpecialOffersStorage {
    fun isSpecialOffersShown(): Boolean
    fun resetSpecialOffers()
}
