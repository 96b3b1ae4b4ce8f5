/*
 * Holds a settable list of sport ids, with add and remove for a single id.
 */
package com.work.app.storage

interface SportsIdsSortingStorage {
    var sortedSportIds: ArrayList<Int>
    fun addSportId(id: Int)
    fun removeSportId(id: Int)
}
